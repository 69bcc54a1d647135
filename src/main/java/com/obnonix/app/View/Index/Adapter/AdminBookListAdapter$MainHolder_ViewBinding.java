/*
 * Connects an AdminBookListAdapter.MainHolder to the views inside one list row. The constructor
 * looks up nine views by id in the source view and stores each one in the matching holder field.
 * unbind later sets those fields back to null. The holder is kept in target between the two calls,
 * so unbind can run once per binding.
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

public class AdminBookListAdapter$MainHolder_ViewBinding implements Unbinder {
  private AdminBookListAdapter.MainHolder target;

  @UiThread
  public AdminBookListAdapter$MainHolder_ViewBinding(AdminBookListAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // is not of the given class, so the row layout must contain all nine ids with these view
    // types.
    target.iv_CheckBox = Utils.findRequiredViewAsType(source, R.id.iv_CheckBox, "field 'iv_CheckBox'", ImageView.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tv_Type'", TextView.class);
    target.tv_Long = Utils.findRequiredViewAsType(source, R.id.tv_Long, "field 'tv_Long'", TextView.class);
    target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
    target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
    target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
    target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminBookListAdapter.MainHolder target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what marks this binding as used for the check above.
    this.target = null;

    target.iv_CheckBox = null;
    target.LL_Main = null;
    target.tv_Type = null;
    target.tv_Long = null;
    target.iv_Book = null;
    target.tv_BookName = null;
    target.tv_BookDetail = null;
    target.tv_PlayCount = null;
    target.tv_Time = null;
  }
}
