/*
 * Binds the eleven views of a remark row to the holder's fields by id and releases them in unbind.
 * Several field names differ from their ids, such as ivHead for iv_Head, and the quoted text uses
 * the field name, so a failed lookup reports which holder field was missing. Every lookup throws
 * if the id is absent or the view has another type. Unbind nulls the target first, so a second
 * call throws IllegalStateException.
 */
package com.obnonix.app.View.Index.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class RemarkAdapter$RemarkHolder_ViewBinding implements Unbinder {
  private RemarkAdapter.RemarkHolder target;

  @UiThread
  public RemarkAdapter$RemarkHolder_ViewBinding(RemarkAdapter.RemarkHolder target, View view) {
    this.target = target;

    target.LL_Main = Utils.findRequiredViewAsType(view, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_Head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(view, R.id.tv_LikeCount, "field 'tvLikeCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(view, R.id.iv_Like, "field 'ivLike'", ImageView.class);
    target.LLLike = Utils.findRequiredViewAsType(view, R.id.LL_Like, "field 'LLLike'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(view, R.id.tv_Detail, "field 'tvDetail'", TextView.class);
    // LL_Detail2, tvDetail2 and tv_Time2 form the earlier-content block that RemarkAdapter shows
    // or hides per row.
    target.LL_Detail2 = Utils.findRequiredViewAsType(view, R.id.LL_Detail2, "field 'LL_Detail2'", LinearLayout.class);
    target.tvDetail2 = Utils.findRequiredViewAsType(view, R.id.tv_Detail2, "field 'tvDetail2'", TextView.class);
    target.tv_Time2 = Utils.findRequiredViewAsType(view, R.id.tv_Time2, "field 'tv_Time2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkAdapter.RemarkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the holder outlive the row without keeping its views reachable.
    target.LL_Main = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.LLLike = null;
    target.tvDetail = null;
    target.LL_Detail2 = null;
    target.tvDetail2 = null;
    target.tv_Time2 = null;
  }
}
