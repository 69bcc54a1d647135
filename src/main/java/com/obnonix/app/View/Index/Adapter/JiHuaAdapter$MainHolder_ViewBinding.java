/*
 * Connects a JiHuaAdapter.MainHolder to its row. Three views are found by id in source and stored
 * in the holder, and unbind sets them to null again.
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

public class JiHuaAdapter$MainHolder_ViewBinding implements Unbinder {
  private JiHuaAdapter.MainHolder target;

  @UiThread
  public JiHuaAdapter$MainHolder_ViewBinding(JiHuaAdapter.MainHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name.
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiHuaAdapter.MainHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.iv_Book = null;
    target.tv_Detail = null;
  }
}
