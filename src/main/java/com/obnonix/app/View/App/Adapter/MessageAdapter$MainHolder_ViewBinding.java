/*
 * Binds the four views of a MessageAdapter row holder. The constructor looks each one up by id in
 * the inflated row and stores it in the holder's field, and unbind nulls those fields and the
 * target again, so construction must come first and unbind may run only once.
 */
package com.obnonix.app.View.App.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class MessageAdapter$MainHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MainHolder target;

  @UiThread
  public MessageAdapter$MainHolder_ViewBinding(MessageAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type, so the layout must contain all four ids.
    target.iv_isRead = Utils.findRequiredViewAsType(source, R.id.iv_isRead, "field 'iv_isRead'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_isRead = null;
    target.tv_title = null;
    target.tv_introduce = null;
    target.tv_time = null;
  }
}
