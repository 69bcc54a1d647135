/*
 * Hosts one web ranking page. onCreate picks the page address from the "url" extra, or falls back
 * to the service base plus "rank", then adds RankFragment into fl_rank. The fragment reads the
 * public url field to load its WebView. The fragment also calls the two bar-height helpers and
 * passes their results to page scripts. The back key steps through the WebView's history before
 * leaving the activity.
 */
package com.obnonix.app.View.My.Rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R
import com.github.lzyzsd.jsbridge.BridgeWebView

class RankActivity : AppCompatActivity() {
    /**
     * Set to the added fragment on first creation; otherwise it stays a blank Fragment.
     */
    private var NowFragment: Fragment = Fragment()
    private val rankFragment: RankFragment = RankFragment()
    /**
     * RankFragment reads this when its view is created, so it must be set before the fragment is
     * added, as onCreate does.
     */
    var url: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏使用深色文字
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_rank)

        // A missing extra and an empty extra both lead to the default rank page.
        if (intent.getStringExtra("url") != null && intent.getStringExtra("url") != "") {
            url = intent.getStringExtra("url")
        } else {
            url = AppInfo.NewWebServiceURL + "rank"
        }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            NowFragment = rankFragment
            supportFragmentManager.beginTransaction().add(R.id.fl_rank, rankFragment).commit()
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // getIdentifier returns 0 when no such resource exists, so the height stays 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 获取顶部栏高度
     */
    @SuppressLint("Recycle")
    fun getActionBarHeight(): Int {
        val actionBarSize = intArrayOf(android.R.attr.actionBarSize)
        // Uses the application context's theme; 0 is returned when actionBarSize has no value.
        val actionBarHeight: Int = applicationContext.obtainStyledAttributes(actionBarSize)
            .getDimensionPixelSize(0, 0)

        return actionBarHeight
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the page has no history, default handling runs, which usually finishes the
        // activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<BridgeWebView>(R.id.wv_rank).canGoBack()) {
            findViewById<BridgeWebView>(R.id.wv_rank).goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
