/*
 * Binds a read-task row. The constructor finds the title, introduction, cover, status and
 * check-mark views by id and stores them in the holder's fields, and unbind sets all five back to
 * null. A missing id or a view of another type makes the lookup throw, and the target is cleared
 * before the fields so that unbinding twice throws IllegalStateException.
 */
package com.obnonix.app.View.Index.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ReadTaskAdapter$ReadTaskHolder_ViewBinding implements Unbinder {
  private ReadTaskAdapter.ReadTaskHolder target;

  @UiThread
  public ReadTaskAdapter$ReadTaskHolder_ViewBinding(ReadTaskAdapter.ReadTaskHolder target,
      View view) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(view, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_checked = Utils.findRequiredViewAsType(view, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTaskAdapter.ReadTaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_introduce = null;
    target.iv_cover = null;
    target.tv_status = null;
    target.iv_checked = null;
  }
}
