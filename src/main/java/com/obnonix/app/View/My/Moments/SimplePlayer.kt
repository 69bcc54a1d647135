/*
 * Plays the video named in the launch intent with a StandardGSYVideoPlayer, starting right after
 * setup. It ties the player to the activity lifecycle: onPause and onResume pause and resume
 * playback, and onDestroy releases the player.
 */
package com.obnonix.app.View.My.Moments

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.obnonix.app.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

// 素材视频播放（extra "url"：视频地址）
class SimplePlayer : AppCompatActivity() {

    private lateinit var videoPlayer: StandardGSYVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_player)
        videoPlayer = findViewById(R.id.video_player)
        // true turns on caching while playing.
        videoPlayer.setUp(intent.getStringExtra("url"), true, "")
        // The player's own back button goes through onBackPressed, so it also leaves full screen
        // first.
        videoPlayer.backButton.setOnClickListener { onBackPressed() }
        videoPlayer.startPlayLogic()
    }

    override fun onBackPressed() {
        // 全屏时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
    }
}
