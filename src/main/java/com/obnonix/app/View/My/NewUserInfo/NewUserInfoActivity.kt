/*
 * Hosts the profile editing screens in fl_userinfo_new and holds the small state they share. On a
 * fresh start, onCreate adds either NewUserPhoneFirstFragment or NewUserInfoFragment, depending on
 * the phoneChange extra. The id and text set through setID and setText are read by
 * NewUserDataFragment in its initData, so they must be set before that fragment initializes.
 * Picture picker results arrive in onActivityResult and are forwarded over EventBus.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obnonix.app.Model.Event.PcitureReturnEvent
import com.obnonix.app.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.EventBus

class NewUserInfoActivity : AppCompatActivity() {
    private var id = 0
    private var newUserInfoFragment: NewUserInfoFragment = NewUserInfoFragment()
    private var newUserPhoneFirstFragment: NewUserPhoneFirstFragment = NewUserPhoneFirstFragment()
    /**
     * Placeholder until onCreate picks the real first fragment. A fragment is added only when
     * savedInstanceState is null, because after recreation the fragment manager restores the
     * earlier one.
     */
    private var NowFragment: Fragment = Fragment()
    private val REQUEST_CODE_CHOOSE = 22
    private var text = ""
    private var tag = -1
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning systemUiVisibility replaces any flags set before, leaving only the light
        // status bar flag.
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //文字颜色改为黑色
        decorView.systemUiVisibility = option
        setContentView(R.layout.activity_new_user_info)
        // The phoneChange extra equal to "1" sets tag to 1, also on recreation; otherwise tag stays
        // -1.
        if (intent.getStringExtra("phoneChange")=="1") tag = 1
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The phoneChange extra equal to "1" opens the phone change flow; otherwise the
            // profile.
            if (intent.getStringExtra("phoneChange")=="1"){
                newUserPhoneFirstFragment = NewUserPhoneFirstFragment()
                NowFragment = newUserPhoneFirstFragment
            }else{
                newUserInfoFragment = NewUserInfoFragment()
                NowFragment = newUserInfoFragment
            }
            transaction.add(R.id.fl_userinfo_new, NowFragment).commit()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item's path is posted, as a PcitureReturnEvent on the default
        // EventBus, for a subscriber to pick up.
        if (resultCode == RESULT_OK && requestCode == 188) { // 图片选择结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            EventBus.getDefault().post(PcitureReturnEvent(selectList[0].path))
        }
    }
    public fun getID(): Int {
        return id
    }
    public fun setID(id: Int) {
        this.id = id
    }
    public fun getText(): String {
        return text
    }
    public fun setText(text: String) {
        this.text = text
    }
    /**
     * Reports 1 when the activity was started with phoneChange equal to "1", and -1 otherwise.
     */
    public fun getTag(): Int {
        return tag
    }
}
