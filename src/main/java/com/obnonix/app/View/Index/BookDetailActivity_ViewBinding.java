/*
 * Fills the fields of a BookDetailActivity with the views found by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it only works once the activity's content view is set. Each lookup checks both
 * presence and class, so a layout without one of these ids, or with a view of another type, fails
 * at bind time rather than on first use. The binding keeps the activity in target until unbind,
 * which may run only once.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.obnonix.app.Widget.NestedScrollWebView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Unbinder implementation whose single piece of state is the bound activity; unbind nulls it, and
 * that null marks the binding as spent.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on it.
   */
  private BookDetailActivity target;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    // The target is stored before any lookup so that unbind can reach it later.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException when the id is absent or the
    // view is not of the given class; the quoted text names the field in that error.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", RelativeLayout.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.iv_Play = Utils.findRequiredViewAsType(source, R.id.iv_Play, "field 'iv_Play'", ImageView.class);
    // The field iv_Play_Loading takes the view whose id is iv_Play_TOP, so the field name and the
    // id differ here.
    target.iv_Play_Loading = Utils.findRequiredViewAsType(source, R.id.iv_Play_TOP, "field 'iv_Play_Loading'", ImageView.class);
    target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
    target.iv_Back_TOP = Utils.findRequiredViewAsType(source, R.id.iv_Back_TOP, "field 'iv_Back_TOP'", ImageView.class);
    target.tv_Title_TOP = Utils.findRequiredViewAsType(source, R.id.tv_Title_TOP, "field 'tv_Title_TOP'", TextView.class);
    target.iv_Share_TOP = Utils.findRequiredViewAsType(source, R.id.iv_Share_TOP, "field 'iv_Share_TOP'", ImageView.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.LL_BugVIP = Utils.findRequiredViewAsType(source, R.id.LL_BugVIP, "field 'LL_BugVIP'", LinearLayout.class);
    target.tv_VIP = Utils.findRequiredViewAsType(source, R.id.tv_VIP, "field 'tv_VIP'", TextView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
    target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
    target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
    target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
    target.LL_Collect = Utils.findRequiredViewAsType(source, R.id.LL_Collect, "field 'LL_Collect'", LinearLayout.class);
    target.iv_Collect = Utils.findRequiredViewAsType(source, R.id.iv_Collect, "field 'iv_Collect'", ImageView.class);
    target.tv_Collect = Utils.findRequiredViewAsType(source, R.id.tv_Collect, "field 'tv_Collect'", TextView.class);
    target.LL_Like = Utils.findRequiredViewAsType(source, R.id.LL_Like, "field 'LL_Like'", LinearLayout.class);
    target.iv_Like = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'iv_Like'", ImageView.class);
    target.tv_Like = Utils.findRequiredViewAsType(source, R.id.tv_Like, "field 'tv_Like'", TextView.class);
    target.LL_AudioBar = Utils.findRequiredViewAsType(source, R.id.LL_AudioBar, "field 'LL_AudioBar'", LinearLayout.class);
    target.iv_Remark = Utils.findRequiredViewAsType(source, R.id.iv_Remark, "field 'iv_Remark'", ImageView.class);
    target.tv_Remark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'tv_Remark'", TextView.class);
    target.ll_bookdetail = Utils.findRequiredViewAsType(source, R.id.ll_bookdetail, "field 'll_bookdetail'", LinearLayout.class);
    target.tv_Test = Utils.findRequiredViewAsType(source, R.id.tv_Test, "field 'tv_Test'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", NestedScrollWebView.class);
    target.LL_Remark = Utils.findRequiredViewAsType(source, R.id.LL_Remark, "field 'LL_Remark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released, so a
    // second unbind call sees null and throws instead of running twice.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity keeps
    // no references to these views once unbound.
    target.bottomSheetLayout = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.iv_Play = null;
    target.iv_Play_Loading = null;
    target.LL_Top = null;
    target.iv_Back_TOP = null;
    target.tv_Title_TOP = null;
    target.iv_Share_TOP = null;
    target.LL_Main = null;
    target.LL_BugVIP = null;
    target.tv_VIP = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.iv_Book = null;
    target.tv_BookName = null;
    target.tv_BookDetail = null;
    target.tv_PlayCount = null;
    target.LL_Collect = null;
    target.iv_Collect = null;
    target.tv_Collect = null;
    target.LL_Like = null;
    target.iv_Like = null;
    target.tv_Like = null;
    target.LL_AudioBar = null;
    target.iv_Remark = null;
    target.tv_Remark = null;
    target.ll_bookdetail = null;
    target.tv_Test = null;
    target.mWebView = null;
    target.LL_Remark = null;
  }
}
