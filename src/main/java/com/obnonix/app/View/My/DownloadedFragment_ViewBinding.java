/*
 * Links a DownloadedFragment to three views inside its inflated layout. The constructor looks each
 * one up by id under source and writes it into the fragment's field. unbind later clears those
 * fields so the fragment stops holding them.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, when the id is absent or the view has
    // another type.
    target.RL_Main = Utils.findRequiredViewAsType(source, R.id.RL_Main, "field 'RL_Main'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_to_listen = Utils.findRequiredViewAsType(source, R.id.tv_to_listen, "field 'tv_to_listen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RL_Main = null;
    target.mRecyclerView = null;
    target.tv_to_listen = null;
  }
}
