/*
 * Fills SingleEditActivity's four view fields from its layout and clears them on unbind. It uses
 * the decor view as root, a required, class-checked lookup per field, and an unbind that can run
 * only once.
 */
package com.obnonix.app.View.My.UserInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SingleEditActivity_ViewBinding implements Unbinder {
  private SingleEditActivity target;

  @UiThread
  public SingleEditActivity_ViewBinding(SingleEditActivity target) {
    // The decor view covers the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleEditActivity_ViewBinding(SingleEditActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, naming the field in the message.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleEditActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.et_value = null;
  }
}
