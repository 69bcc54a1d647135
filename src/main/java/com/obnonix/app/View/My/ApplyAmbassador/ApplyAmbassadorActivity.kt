/*
 * Picks the web page address and hosts the single fragment that shows it in a bridged WebView. The
 * address comes from the non-empty "url" intent extra, or else from the service base address
 * followed by "apply". The fragment reads that address from the url field and calls the two height
 * methods to answer requests from the page. The back key first steps back through the WebView's
 * page history, and only when none remains does the default behaviour close the activity.
 */
package com.obnonix.app.View.My.ApplyAmbassador

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R
import com.github.lzyzsd.jsbridge.BridgeWebView

class ApplyAmbassadorActivity : AppCompatActivity() {

    private var NowFragment: Fragment = Fragment()

    private val applyAmbassadorFragment = ApplyAmbassadorFragment()

    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setContentView(R.layout.activity_apply_ambassador)

        // A missing or empty extra falls back to plain string concatenation with no separator
        // added, so the result is the base text directly followed by apply.
        if (intent.getStringExtra("url") != null && intent.getStringExtra("url") != ""){
            url = intent.getStringExtra("url")!!
        }else{
            url = AppInfo.NewWebServiceURL + "apply"
        }

        // After recreation the fragment manager restores the saved fragment itself, so adding
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_apply_ambassador, applyAmbassadorFragment)
                    .commit()
            NowFragment = applyAmbassadorFragment
        }

    }

    fun getStatusBarHeight(): Int {

        // Id of the system "status_bar_height" dimension resource
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        // getIdentifier returns 0 when the platform dimension is absent, which this maps to a
        // height of 0.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
    @SuppressLint("Recycle")
    fun getActionBarHeight(): Int {
        // Pixel size of the theme's actionBarSize attribute, 0 if not found
        return applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
                .getDimensionPixelSize(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The WebView lives in the fragment's layout, so this lookup relies on that view already
        // being attached inside fl_apply_ambassador.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && findViewById<BridgeWebView>(R.id.wv_apply_ambassador).canGoBack()) {
            findViewById<BridgeWebView>(R.id.wv_apply_ambassador).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
