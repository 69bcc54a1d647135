/*
 * Hosts VipManageFragment in fl_vip_manage under a light status bar. It resolves url from the
 * intent extra "url". When that extra is null or empty, url becomes AppInfo.NewWebServiceURL
 * followed by "vip". It also exposes the status-bar and action-bar heights in pixels.
 */
package com.obnonix.app.View.My.VipManage

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obnonix.app.Info.AppInfo
import com.obnonix.app.R

class VipManageActivity :AppCompatActivity(){

    private var NowFragment: Fragment = Fragment()
    private var vipManageFragment = VipManageFragment()
    var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//设置状态栏为浅色模式，将文字变成黑色
        setContentView(R.layout.activity_vip_manage)
        if(intent.getStringExtra("url")!=null&&intent.getStringExtra("url")!="")
        {
            url = intent.getStringExtra("url").toString()
        }
        else
        {
            url = AppInfo.NewWebServiceURL + "vip"
        }
        // The fragment is added only on first creation. On recreation the FragmentManager restores
        // it itself, so adding it again would stack a second copy, and NowFragment then stays a
        // blank Fragment.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            NowFragment = vipManageFragment
            ft.add(R.id.fl_vip_manage, vipManageFragment)
            ft.commit()
        }

    }

    val statusBarHeight: Int get() {
        var result = 0
        // The system dimen is looked up by name, and the height stays 0 when the platform does not
        // define it.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result;
    }
    @get:SuppressLint("Recycle")
    val actionBarHeight: Int get() {
        // Reads actionBarSize from the application theme, giving 0 when the theme leaves it
        // undefined.
        return applicationContext.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .getDimensionPixelSize(0, 0)
    }
}
