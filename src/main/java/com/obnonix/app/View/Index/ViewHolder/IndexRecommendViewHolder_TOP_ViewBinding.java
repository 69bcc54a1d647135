/*
 * Connects the views of one recommend-list row to the fields of IndexRecommendViewHolder_TOP, and
 * later releases them. The constructor looks up each view by its resource id inside the given
 * source view, checks its type, and stores it on the holder. unbind drops the holder and sets
 * every field back to null. The binding must be built before the holder touches any field, and
 * unbind may run only once per instance.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.youth.banner.Banner;

public class IndexRecommendViewHolder_TOP_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private IndexRecommendViewHolder_TOP target;

  /**
   * source must be the row's root view. findRequiredViewAsType throws if an id is missing or the
   * view has another type, and the quoted field text names the field in that error, so a layout
   * change fails here rather than later.
   */
  @UiThread
  public IndexRecommendViewHolder_TOP_ViewBinding(IndexRecommendViewHolder_TOP target, View source) {
    this.target = target;

    // The banner is the Banner carousel widget from the com.youth.banner library; it is bound like
    // any other view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.LL_ALL = Utils.findRequiredViewAsType(source, R.id.LL_ALL, "field 'LL_ALL'", LinearLayout.class);
    target.LL_Sign = Utils.findRequiredViewAsType(source, R.id.LL_Sign, "field 'LL_Sign'", LinearLayout.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.tv_Sign = Utils.findRequiredViewAsType(source, R.id.tv_Sign, "field 'tv_Sign'", TextView.class);
    target.LL_Join = Utils.findRequiredViewAsType(source, R.id.LL_Join, "field 'LL_Join'", LinearLayout.class);
    target.iv_OpenVIP = Utils.findRequiredViewAsType(source, R.id.iv_OpenVIP, "field 'iv_OpenVIP'", ImageView.class);
    target.RL_OpenVIP = Utils.findRequiredViewAsType(source, R.id.RL_OpenVIP, "field 'RL_OpenVIP'", RelativeLayout.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.LL_Moer = Utils.findRequiredViewAsType(source, R.id.LL_Moer, "field 'LL_Moer'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    // A nested RecyclerView inside the row, bound here so the holder can give it its own adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.LL_Adv = Utils.findRequiredViewAsType(source, R.id.LL_Adv, "field 'LL_Adv'", LinearLayout.class);
    target.iv_Adv_BG = Utils.findRequiredViewAsType(source, R.id.iv_Adv_BG, "field 'iv_Adv_BG'", ImageView.class);
    target.tv_Adv_1 = Utils.findRequiredViewAsType(source, R.id.tv_Adv_1, "field 'tv_Adv_1'", TextView.class);
    target.tv_Adv_2 = Utils.findRequiredViewAsType(source, R.id.tv_Adv_2, "field 'tv_Adv_2'", TextView.class);
    target.LL_Adv_XQ = Utils.findRequiredViewAsType(source, R.id.LL_Adv_XQ, "field 'LL_Adv_XQ'", LinearLayout.class);
    target.tv_Next = Utils.findRequiredViewAsType(source, R.id.tv_Next, "field 'tv_Next'", TextView.class);
    target.RL_read_task_complete = Utils.findRequiredViewAsType(source, R.id.RL_read_task_complete, "field 'RL_read_task_complete'", RelativeLayout.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.LL_look_detail = Utils.findRequiredViewAsType(source, R.id.LL_look_detail, "field 'LL_look_detail'", LinearLayout.class);
    target.tv_read_task_complete_close = Utils.findRequiredViewAsType(source, R.id.tv_read_task_complete_close, "field 'tv_read_task_complete_close'", TextView.class);
  }

  /**
   * Releases the views so the holder no longer keeps the layout alive after it is recycled or
   * discarded.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendViewHolder_TOP target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call is refused even if
    // nulling fails partway.
    this.target = null;

    target.banner = null;
    target.LL_ALL = null;
    target.LL_Sign = null;
    target.iv_sign = null;
    target.tv_Sign = null;
    target.LL_Join = null;
    target.iv_OpenVIP = null;
    target.RL_OpenVIP = null;
    target.LL_Main = null;
    target.LL_Moer = null;
    target.tv_Title = null;
    target.tv_Time = null;
    target.mRecyclerView = null;
    target.LL_Adv = null;
    target.iv_Adv_BG = null;
    target.tv_Adv_1 = null;
    target.tv_Adv_2 = null;
    target.LL_Adv_XQ = null;
    target.tv_Next = null;
    target.RL_read_task_complete = null;
    target.tv_points = null;
    target.LL_look_detail = null;
    target.tv_read_task_complete_close = null;
  }
}
