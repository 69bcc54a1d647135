/*
 * Hosts the new login flow. It makes the status and navigation bars transparent with dark
 * status-bar icons and sets a resize soft-input mode, then places LoginNewFragment in the
 * fl_login_new container, where later login screens are also added.
 */
package com.obnonix.app.View.My.LoginNew

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.obnonix.app.R

class LoginNewActivity : AppCompatActivity() {
    private var loginNewFragment :LoginNewFragment = LoginNewFragment()
    private var NowFragment : Fragment = Fragment()
    var phone :String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bar flags, colors and soft-input mode are applied only on API 21 or later; older
        // devices keep the default window styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT //去除半透明状态栏
            window.navigationBarColor = Color.TRANSPARENT
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        setContentView(R.layout.activity_login_new)
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // fragment already in the container and adding it again would stack a second copy.
        if(savedInstanceState==null){
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            NowFragment = loginNewFragment
            fragmentTransaction.add(R.id.fl_login_new,loginNewFragment).commit()
        }
    }

}
