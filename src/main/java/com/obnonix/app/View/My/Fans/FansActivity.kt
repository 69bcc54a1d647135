/*
 * Shows the fans screen. onCreate picks the page address from the launch intent and, on a fresh
 * start only, adds one of two fragments into fl_fans. The two bar-height properties read system
 * dimensions each time they are read.
 */
package com.obnonix.app.View.My.Fans

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R

// 我的粉丝：装载 H5 粉丝页（FansFragment），或直接打开粉丝变动记录（通知带 "fansChange"）
class FansActivity : AppCompatActivity() {

    var url = ""

    val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    val actionBarHeight: Int
        @SuppressLint("Recycle")
        get() = applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .getDimensionPixelSize(0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_fans)
        val url: String? = intent.getStringExtra("url")
        // A null or empty "url" extra falls back to the base address plus "fans"; any other value
        // is kept as is.
        this.url = if (url != null && url != "") url else AppInfo.NewWebServiceURL + "fans"
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second one.
        if (savedInstanceState == null) {
            val fragment: Fragment =
                if (intent.getStringExtra("fansChange") != null) ChangeRecordFragment() else FansFragment()
            supportFragmentManager.beginTransaction().add(R.id.fl_fans, fragment).commit()
        }
    }
}
