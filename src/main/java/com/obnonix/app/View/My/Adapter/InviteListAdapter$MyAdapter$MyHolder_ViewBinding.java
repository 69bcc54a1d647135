/*
 * Resolves the avatar image, name and phone text views of one invitee row into the nested holder
 * and releases them on unbind. The constructor must run before the holder's fields are read.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteListAdapter$MyAdapter$MyHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.MyAdapter.MyHolder target;

  @UiThread
  public InviteListAdapter$MyAdapter$MyHolder_ViewBinding(InviteListAdapter.MyAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view has another type than the one asked
    // for.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListAdapter.MyAdapter.MyHolder target = this.target;
    // A binding can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
