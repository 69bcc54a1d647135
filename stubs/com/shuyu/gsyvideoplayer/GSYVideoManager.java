// Stand-in for GSYVideoPlayer's (com.shuyu.gsyvideoplayer) GSYVideoManager: the players of the process, for pausing,
// resuming and releasing them all and for leaving fullscreen on Back.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSYVideoManager {
    private static final List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>();

    /** Called by each player when it is made. */
    public static void add(StandardGSYVideoPlayer player) {
        players.add(new WeakReference<>(player));
    }

    private static List<StandardGSYVideoPlayer> live() {
        List<StandardGSYVideoPlayer> live = new ArrayList<>();
        for (Iterator<WeakReference<StandardGSYVideoPlayer>> it = players.iterator(); it.hasNext(); ) {
            StandardGSYVideoPlayer player = it.next().get();
            if (player == null) it.remove(); else live.add(player);
        }
        return live;
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : live()) player.release();
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : live()) player.onVideoPause();
    }

    public static void onResume() {
        for (StandardGSYVideoPlayer player : live()) player.onVideoResume();
    }

    /** Takes the fullscreen player back to its place; true if there was one (Back is then used up). */
    public static boolean backFromWindowFull(Context context) {
        for (StandardGSYVideoPlayer player : live()) {
            if (player.isIfCurrentIsFullscreen()) {
                player.onBackFullscreen();
                return true;
            }
        }
        return false;
    }
}
