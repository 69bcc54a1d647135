/*
 * Wires SignSharedActivity's annotated view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup finds the id and casts it to the field's
 * type, and the quoted field name appears in the error when a view is missing or of another type.
 */
package com.obnonix.app.View.My.Share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SignSharedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private SignSharedActivity target;

  @UiThread
  public SignSharedActivity_ViewBinding(SignSharedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSharedActivity_ViewBinding(SignSharedActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.RL_share_code = Utils.findRequiredViewAsType(source, R.id.RL_share_code, "field 'RL_share_code'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.LL_sina = Utils.findRequiredViewAsType(source, R.id.LL_sina, "field 'LL_sina'", LinearLayout.class);
    target.LL_qq = Utils.findRequiredViewAsType(source, R.id.LL_qq, "field 'LL_qq'", LinearLayout.class);
    target.LL_wechat = Utils.findRequiredViewAsType(source, R.id.LL_wechat, "field 'LL_wechat'", LinearLayout.class);
    target.LL_wechat_moments = Utils.findRequiredViewAsType(source, R.id.LL_wechat_moments, "field 'LL_wechat_moments'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSharedActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops holding the activity even though
    // the local copy is still used below.
    this.target = null;

    target.iv_close = null;
    target.RL_share_code = null;
    target.iv_header = null;
    target.LL_sina = null;
    target.LL_qq = null;
    target.LL_wechat = null;
    target.LL_wechat_moments = null;
  }
}
