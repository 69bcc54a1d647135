/*
 * Shows the VIP purchase page full screen behind transparent system bars, taking the page address
 * from the "url" extra or a default built on AppInfo.NewWebServiceURL. OpenVipFragment, added on a
 * first start, reads url and calls the two bar-height helpers, so url is set before that fragment
 * is committed.
 */
package com.obnonix.app.View.My.OpenVip

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R

/**
 * @description：开通VIP
 */
class OpenVipActivity : AppCompatActivity() {

    private val openVipFragment = OpenVipFragment()
    /**
     * Only points at openVipFragment after a first start; after a recreation it stays a blank
     * Fragment.
     */
    private var nowFragment: Fragment = Fragment()

    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            // Layout fullscreen lets content draw under the status bar; the fragment passes the
            // bar heights to the page when it asks.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            //虚拟键盘也透明
            window.navigationBarColor = Color.TRANSPARENT
            //设置软键盘行为
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setContentView(R.layout.activity_open_vip)

        // A null extra and an empty extra both fall back to the default address.
        url = if (intent.getStringExtra("url") != null && intent.getStringExtra("url") != "") {
            intent.getStringExtra("url")
        } else {
            AppInfo.NewWebServiceURL + "openVip"
        }

        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            nowFragment = openVipFragment
            supportFragmentManager.beginTransaction().add(R.id.fl_open_vip, openVipFragment)
                .commit()
        }
    }

    /**
     * 获取状态栏的高度
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks the platform dimen up by name; when it is absent the id is 0 and the method
        // returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 获取actionBar高度
     */
    @SuppressLint("Recycle")
    fun getActionBarHeight(): Int {
        // Resolves actionBarSize against the application context's theme; returns 0 when the
        // attribute has no dimension.
        return applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .getDimensionPixelSize(0, 0)
    }
}
