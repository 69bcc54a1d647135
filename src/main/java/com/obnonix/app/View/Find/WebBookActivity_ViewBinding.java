/*
 * Fills the view fields of WebBookActivity by looking up each id in a source view and casting it
 * to the field's type, and clears them again in unbind. The one-argument constructor uses the
 * activity's window decor view as that source.
 */
package com.obnonix.app.View.Find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;

public class WebBookActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WebBookActivity target;

  @UiThread
  public WebBookActivity_ViewBinding(WebBookActivity target) {
    // The decor view holds the whole window, so every bound id is looked up under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBookActivity_ViewBinding(WebBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.LL_Remark = Utils.findRequiredViewAsType(source, R.id.LL_Remark, "field 'LL_Remark'", LinearLayout.class);
    target.iv_Remark = Utils.findRequiredViewAsType(source, R.id.iv_Remark, "field 'iv_Remark'", ImageView.class);
    target.tv_Remark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'tv_Remark'", TextView.class);
    target.LL_Collect = Utils.findRequiredViewAsType(source, R.id.LL_Collect, "field 'LL_Collect'", LinearLayout.class);
    target.iv_Collect = Utils.findRequiredViewAsType(source, R.id.iv_Collect, "field 'iv_Collect'", ImageView.class);
    target.tv_Collect = Utils.findRequiredViewAsType(source, R.id.tv_Collect, "field 'tv_Collect'", TextView.class);
    target.iv_Like = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'iv_Like'", ImageView.class);
    target.tv_Like = Utils.findRequiredViewAsType(source, R.id.tv_Like, "field 'tv_Like'", TextView.class);
    target.LL_Like = Utils.findRequiredViewAsType(source, R.id.LL_Like, "field 'LL_Like'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of running twice.
    this.target = null;

    target.mTopBar = null;
    target.mStatusView = null;
    target.mWebView = null;
    target.LL_Remark = null;
    target.iv_Remark = null;
    target.tv_Remark = null;
    target.LL_Collect = null;
    target.iv_Collect = null;
    target.tv_Collect = null;
    target.iv_Like = null;
    target.tv_Like = null;
    target.LL_Like = null;
  }
}
