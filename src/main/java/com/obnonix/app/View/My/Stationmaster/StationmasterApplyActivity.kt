/*
 * Hosts the stationmaster application screen. On a fresh start it puts StationmasterApplyFragment
 * into the fl_stationmaster_apply container. It also offers two centred popups over
 * cl_stationmaster_apply. showTrueDialog asks for confirmation and, on confirm, calls
 * NewCommonNet.StationEnroll with platform 2; only a success reply closes it and opens showDialog.
 * showDialog's button posts an EventBus String event and closes itself. Both popups dim the
 * activity window to alpha 0.4 while open and restore 1.0 when dismissed.
 */
package com.obnonix.app.View.My.Stationmaster

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import org.greenrobot.eventbus.EventBus

// 申请站长页面
class StationmasterApplyActivity : AppCompatActivity() {

    private var selection: Int = 0

    private var applyFragment: StationmasterApplyFragment = StationmasterApplyFragment()

    private var nowFragment: Fragment = Fragment()

    val platform = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val decorView = window.decorView
        // 解决安卓手机状态栏颜色问题
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_stationmaster_apply)
        // On a restore the fragment manager re-adds the fragments it saved, so adding
        // applyFragment again here would put a second copy in the container.
        if (savedInstanceState != null) {
            return
        } else {
            supportFragmentManager.beginTransaction().run {
                nowFragment = applyFragment
                add(R.id.fl_stationmaster_apply, applyFragment)
                commit()
            }
        }
    }

    // 申请成功提示弹窗
    @SuppressLint("InflateParams")
    fun showDialog() {
        val customView = layoutInflater.inflate(R.layout.dialog_becoming_stationmaster, null)
        val window: PopupWindow = PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            showAtLocation(findViewById<View>(R.id.cl_stationmaster_apply), Gravity.CENTER, 0, 0)
            // getWindow() inside this apply block resolves to the activity's window, since
            // PopupWindow has none, so the whole screen behind the popup is dimmed.
            val attributes = getWindow().attributes;
            attributes.alpha = 0.4f;
            getWindow().setAttributes(attributes);
            setOnDismissListener(PopupWindow.OnDismissListener {
                val window = getWindow();
                // Assigning the attributes back to the window is what applies the restored alpha
                // of 1.0; changing the field alone is not enough.
                window.attributes.alpha = 1.0f;
                window.attributes = window.attributes
            })
        }

        customView.findViewById<Button>(R.id.bt_stationmaster_into).setOnClickListener {
            // The event is a plain String, so only subscribers taking a String parameter receive
            // it.
            EventBus.getDefault().post("确认报名")
            window.dismiss()
        }
    }

    // 是否确认报名的弹窗
    @SuppressLint("SetTextI18n")
    fun showTrueDialog() {
        val contentView = layoutInflater.inflate(R.layout.dialog_submitgroupchat, null)
        val window: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            showAtLocation(findViewById<View>(R.id.cl_stationmaster_apply), Gravity.CENTER, 0, 0)
            val attributes = getWindow().attributes;
            attributes.alpha = 0.4f;
            getWindow().setAttributes(attributes);
            setOnDismissListener(PopupWindow.OnDismissListener {
                val window = getWindow();
                window.attributes.alpha = 1.0f;
                window.attributes = window.attributes
            })
        }
        val tvConfirm = contentView.findViewById<TextView>(R.id.tv_submitgroupchat_confirm)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_submitgroupchat_cancel)
        val tvNoText = contentView.findViewById<TextView>(R.id.tv_submitgroupchat_text1)
        tvNoText.text = "是否确认报名站长特训营？"
        tvCancel.setOnClickListener {
            window.dismiss()
        }
        tvConfirm.setOnClickListener {
            NewCommonNet.StationEnroll(platform, object: NewCommonNet.OnStationEnrollCallBack{
                // An onLogin result does nothing and leaves the confirmation popup open.
                override fun onLogin(code: Int, msg: String?) {
                }

                override fun onSuccess(code: Int, msg: String?) {
                    window.dismiss()
                    showDialog()
                }

                override fun onFail(code: Int, msg: String?) {
                    // The popup stays open on failure, so the server message is shown and the user
                    // can tap confirm again.
                    Toast.makeText(this@StationmasterApplyActivity, msg, Toast.LENGTH_SHORT).show()
                }

            })
        }
    }
}
