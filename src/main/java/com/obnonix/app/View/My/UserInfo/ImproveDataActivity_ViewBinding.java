/*
 * Connects ImproveDataActivity's view fields to the views in its layout, and later clears them.
 * The one-argument constructor takes the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each view by id, checks its class and
 * stores it in the matching field. unbind sets the same fields back to null. Binding must happen
 * before any code reads these fields, and each binding object can be unbound only once.
 */
package com.obnonix.app.View.My.UserInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ImproveDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards marks the binding as
   * cleared.
   */
  private ImproveDataActivity target;

  @UiThread
  public ImproveDataActivity_ViewBinding(ImproveDataActivity target) {
    // With the decor view as root, any view in the activity's window can be found, but the content
    // view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveDataActivity_ViewBinding(ImproveDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    // The field is named iv_avator while the id is iv_avatar; the lookup goes by the id only.
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avator'", ImageView.class);
    target.RL_sex = Utils.findRequiredViewAsType(source, R.id.RL_sex, "field 'RL_sex'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.RL_birthday = Utils.findRequiredViewAsType(source, R.id.RL_birthday, "field 'RL_birthday'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.RL_profession = Utils.findRequiredViewAsType(source, R.id.RL_profession, "field 'RL_profession'", RelativeLayout.class);
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.RL_marital_status = Utils.findRequiredViewAsType(source, R.id.RL_marital_status, "field 'RL_marital_status'", RelativeLayout.class);
    target.tv_marital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'tv_marital'", TextView.class);
    target.RL_reading_preference = Utils.findRequiredViewAsType(source, R.id.RL_reading_preference, "field 'RL_reading_preference'", RelativeLayout.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveDataActivity target = this.target;
    // A second unbind call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call fails at the check
    // above.
    this.target = null;

    // Dropping these references leaves the activity holding no views from its layout after
    // unbinding.
    target.LL_back = null;
    target.tv_save = null;
    target.iv_avator = null;
    target.RL_sex = null;
    target.tv_sex = null;
    target.RL_birthday = null;
    target.tv_birthday = null;
    target.RL_profession = null;
    target.tv_occupation = null;
    target.RL_marital_status = null;
    target.tv_marital = null;
    target.RL_reading_preference = null;
    target.tv_hobby = null;
  }
}
