/*
 * Hosts the withdraw web page in one fragment under transparent system bars. onCreate takes the
 * address from the "url" extra, or defaults to NewWebServiceURL + "myProfit/cash?close=1". It
 * stores the address in the public url field before committing the transaction that adds
 * WithdrawFragment to fl_profit, which happens on first creation only. The two public methods
 * report status-bar and action-bar heights in pixels. The back key walks back through
 * wv_withdraw's history before normal back handling.
 */
package com.obnonix.app.View.My.MyProfit

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R
import com.github.lzyzsd.jsbridge.BridgeWebView

class WithdrawActivity : AppCompatActivity() {
    /**
     * Holds the placeholder until first creation sets it to withdrawFragment; after recreation it
     * stays the placeholder, since the fragment manager restores the saved fragment.
     */
    private var nowFragment: Fragment = Fragment()
    private var withdrawFragment = WithdrawFragment()

    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 21 and above, content draws behind transparent bars, and dark status icons are
        // requested, which the platform honors from API 23.
        if (Build.VERSION.SDK_INT >= 21) { //设置状态栏全透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        setContentView(R.layout.activity_profit)

        // A missing or empty extra falls back to the default cash page address.
        var url: String? = intent.getStringExtra("url")
        if (url != null && url != "") {
            this.url = url
        } else {
            this.url = AppInfo.NewWebServiceURL + "myProfit/cash?close=1"
        }

        // Skipped on recreation so the restored fragment is not added a second time.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            nowFragment = withdrawFragment
            transaction.add(R.id.fl_profit, withdrawFragment).commit()
        }

    }

    /**
     * 获取状态栏高度
     * */
    public fun getStatusBarHeight(): Int {
        // An id of 0 means the platform has no such dimension, and 0 is returned.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 获取ActionBar高度
     * */
    @SuppressLint("Recycle")
    public fun getActionBarHeight(): Int {
        // Reads actionBarSize from the application context's theme, defaulting to 0 pixels.
        return applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .getDimensionPixelSize(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps back through the web page's history and consumes the key while an earlier
        // page exists; otherwise default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && findViewById<BridgeWebView>(R.id.wv_withdraw).canGoBack()) {
            findViewById<BridgeWebView>(R.id.wv_withdraw).goBack() //goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
