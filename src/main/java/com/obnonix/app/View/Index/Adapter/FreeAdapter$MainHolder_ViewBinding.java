/*
 * Connects a FreeAdapter.MainHolder to the views of one row. The constructor finds eight views by
 * id in source and writes them into the holder's fields. unbind sets the same fields back to null.
 * target is held between the two calls and cleared by unbind, so unbind may run only once.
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

public class FreeAdapter$MainHolder_ViewBinding implements Unbinder {
  private FreeAdapter.MainHolder target;

  @UiThread
  public FreeAdapter$MainHolder_ViewBinding(FreeAdapter.MainHolder target, View source) {
    this.target = target;

    // If any of these ids is missing from the row layout, or belongs to a view of another class,
    // the lookup throws with the quoted field name in the message.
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
    FreeAdapter.MainHolder target = this.target;
    // Throws on a repeated unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
