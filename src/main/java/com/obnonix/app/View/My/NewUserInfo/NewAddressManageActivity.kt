/*
 * Hosts the address-management web page in a fragment and decides which URL it opens: the intent's
 * "url" extra, or the default address-list page when that extra is null or empty. The fragment
 * reads the chosen url and calls the two bar-height helpers from its JavaScript bridge. The back
 * key first steps back through the web page's history.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R
import kotlinx.android.synthetic.main.fragment_address_manage.*

class NewAddressManageActivity : AppCompatActivity() {

    private var NowFragment: Fragment = Fragment()
    private var newAddressManageFragment: NewAddressManageFragment =
            NewAddressManageFragment()
    // Set in onCreate before the fragment is added, because the fragment's initView reads it when
    // it loads the page.
    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        setContentView(R.layout.activity_address_manage)

        if (intent.getStringExtra("url") == null || intent.getStringExtra("url") == "")
            url = AppInfo.NewWebServiceURL + "addresslist"
        else
            url = intent.getStringExtra("url")!!

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            NowFragment = newAddressManageFragment
            fragmentTransaction.add(R.id.fl_address_manage, newAddressManageFragment).commit()
        }

    }

    fun getStatusBarHeight(): Int {
        var result = 0
        // getIdentifier returns 0 when the dimension is not found, and then the method returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @SuppressLint("Recycle")
    fun getActionBarHeight(): Int {
        return applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).getDimensionPixelSize(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns to the previous web page while there is history; otherwise the default
            // handling closes the activity.
            if (wv_address_manage.canGoBack()) {
                wv_address_manage.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
