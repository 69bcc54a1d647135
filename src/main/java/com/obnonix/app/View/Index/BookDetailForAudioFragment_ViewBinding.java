/*
 * Binds the audio detail fragment's view fields to the views under a given root view, and clears
 * them again on unbind. The constructor looks up all twelve ids through
 * Utils.findRequiredViewAsType, which fails when a view is absent or has another type, so the
 * layout must contain every one of them. The unbind method works only once, because it nulls the
 * stored target before clearing the fields.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.obnonix.app.Widget.MusicImageView;
import com.obnonix.app.Widget.TextThumbSeekBar;

public class BookDetailForAudioFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are being filled; it is null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  private BookDetailForAudioFragment target;

  @UiThread
  public BookDetailForAudioFragment_ViewBinding(BookDetailForAudioFragment target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same fragment
    // instance.
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", TextThumbSeekBar.class);
    target.iv_Image = Utils.findRequiredViewAsType(source, R.id.iv_Image, "field 'iv_Image'", MusicImageView.class);
    target.iv_PlayLoading = Utils.findRequiredViewAsType(source, R.id.iv_PlayLoading, "field 'iv_PlayLoading'", ImageView.class);
    target.iv_Play = Utils.findRequiredViewAsType(source, R.id.iv_Play, "field 'iv_Play'", ImageView.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.iv_Enter = Utils.findRequiredViewAsType(source, R.id.iv_Enter, "field 'iv_Enter'", ImageView.class);
    target.LL_List = Utils.findRequiredViewAsType(source, R.id.LL_List, "field 'LL_List'", LinearLayout.class);
    target.LL_Timing = Utils.findRequiredViewAsType(source, R.id.LL_Timing, "field 'LL_Timing'", LinearLayout.class);
    target.tv_Timer = Utils.findRequiredViewAsType(source, R.id.tv_Timer, "field 'tv_Timer'", TextView.class);
    target.LL_Speed = Utils.findRequiredViewAsType(source, R.id.LL_Speed, "field 'LL_Speed'", LinearLayout.class);
    target.tv_Speed = Utils.findRequiredViewAsType(source, R.id.tv_Speed, "field 'tv_Speed'", TextView.class);
    target.LL_Download = Utils.findRequiredViewAsType(source, R.id.LL_Download, "field 'LL_Download'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailForAudioFragment target = this.target;
    // A second unbind finds the target already null and throws here, so callers must pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the fragment reachable once
    // the fields are cleared.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment holds no views after its
    // view is torn down.
    target.mSeekBar = null;
    target.iv_Image = null;
    target.iv_PlayLoading = null;
    target.iv_Play = null;
    target.iv_Back = null;
    target.iv_Enter = null;
    target.LL_List = null;
    target.LL_Timing = null;
    target.tv_Timer = null;
    target.LL_Speed = null;
    target.tv_Speed = null;
    target.LL_Download = null;
  }
}
