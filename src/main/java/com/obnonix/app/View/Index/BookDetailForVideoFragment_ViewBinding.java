/*
 * Binds the video fragment's single player field to the view with id video_player under a given
 * root, and nulls it on unbind. A missing or mistyped view makes the lookup fail, and a second
 * unbind throws because the target is cleared first.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class BookDetailForVideoFragment_ViewBinding implements Unbinder {
  private BookDetailForVideoFragment target;

  @UiThread
  public BookDetailForVideoFragment_ViewBinding(BookDetailForVideoFragment target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailForVideoFragment target = this.target;
    // The target reference is the only state; once nulled here, any further unbind call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
