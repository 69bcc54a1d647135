/*
 * Runs the second step of phone verification: it shows the phone stored in NewUserData, requests a
 * code for it, and sends the typed code to NewCommonNet.VerifyPhone. The countdown timer built in
 * initView drives the code-request label, and the state field stops a second request while that
 * countdown runs. When the response JSON has "data" equal to "true", this fragment is hidden and
 * NewUserPhoneEndFragment is added on the back stack. The timer and state are reset when the
 * fragment is hidden, shown or loses its view.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.Widget.DPToast
import org.json.JSONObject

/**
 * 个人信息第二个手机号界面
 */
class NewUserPhoneSecondFragment : DPFragment() {
    /**
     * Only the code-request click sets this to 1, and only onFinish and onDestroyView set it back
     * to 0.
     */
    private var state = 0 // 计时器计时状态，0=未开始计时，1=开始计时
    private lateinit var cdt: CountDownTimer

    override fun setLayout(): Int = R.layout.fragment_user_phone_second

    override fun initView() {
        // Runs 60 seconds with a tick each second. Integer division truncates, so 58400 ms left
        // shows "58秒".
        cdt = object : CountDownTimer(60 * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_second_code_get).text =
                    (millisUntilFinished.toInt() / 1000).toString() + "秒"
            }

            override fun onFinish() {
                state = 0
                getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_second_code_get).text = "获取验证码"
            }
        }
    }

    override fun initData() {
        getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_second_phone).text = NewUserData.phone
    }

    // 设置点击事件
    override fun initListen() {
        // 下一步
        getView()!!.findViewById<Button>(R.id.bt_userinfo_phone_second).setOnClickListener {
            hideKeyboard()
            // With an empty code field the click only hides the keyboard and shows no message.
            if (getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_second_code).text.isNotEmpty()) {
                NewCommonNet.VerifyPhone(
                    getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_second_code).text.toString(),
                    object : NewCommonNet.onVerifyPhoneCallBack {
                        override fun onSuccess(code: Int, msg: String?) {
                            // The reply can arrive after the fragment is detached, when activity
                            // and fragmentManager are no longer usable, so it is dropped then.
                            if (!isAdded) return
                            // 验证码正确
                            if (JSONObject(msg).getString("data") == "true") {
                                DPToast.show(activity, "认证成功")
                                val transaction = fragmentManager!!.beginTransaction()
                                transaction.addToBackStack(null)
                                val fragment = NewUserPhoneEndFragment()
                                // Hiding keeps this fragment and its typed code, and the
                                // back-stack entry brings it back on back. Hiding also fires
                                // onHiddenChanged, which stops the countdown.
                                transaction.hide(this@NewUserPhoneSecondFragment)
                                transaction.add(R.id.fl_userinfo_new, fragment)
                                transaction.commit()
                            } else {
                                DPToast.show(activity, "请检查验证码是否正确")
                            }
                        }

                        override fun onFail(code: Int, msg: String) {
                            DPToast.show(activity, msg)
                        }
                    })
            }
        }
        // 获取验证码
        getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_second_code_get).setOnClickListener {
            if (state == 0) {
                // State and timer are set before the request is sent, so a failed request still
                // blocks new requests until the countdown finishes.
                state = 1
                cdt.start()
                Toast.makeText(activity, "已发送验证码", Toast.LENGTH_SHORT).show()
                NewCommonNet.getVerifyCode(NewUserData.phone, 3, object : NewCommonNet.OnGetVerifyCodeCallBack {
                    override fun onSuccess(code: Int, msg: String?) {
                    }

                    override fun onFail(code: Int, msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                })
            } else if (state == 1) {
                Toast.makeText(activity, "请勿重复获取验证码", Toast.LENGTH_SHORT).show()
            }
        }
        // 返回
        getView()!!.findViewById<View>(R.id.v_userinfo_phone_second_return).setOnClickListener {
            // Replace without addToBackStack, so this step is removed rather than kept for back
            // navigation.
            val fragment = NewUserPhoneFirstFragment()
            hideKeyboard()
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(R.id.fl_userinfo_new, fragment)
            transaction.commit()
        }
    }

    override fun initLoadData() {
    }

    // 收起键盘
    private fun hideKeyboard() {
        val active = (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // The decor view's window token is used, so it works whichever field has focus.
        active.hideSoftInputFromWindow(activity!!.window.peekDecorView().windowToken, 0)
    }

    // 监听返回实现推出输入手机号界面
    override fun onResume() {
        super.onResume()
        // 获取焦点
        view?.apply {
            requestFocus()
            // The root view needs focus to get key events. The listener returns true for every
            // key, so all keys are consumed, and only a back key-down pops the back stack.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity()!!.supportFragmentManager?.popBackStack()
                }
                return@setOnKeyListener true
            }
        }
    }

    override fun onDestroyView() {
        // The timer is created again with the view, so no countdown is running for it.
        cdt.cancel()
        state = 0
        super.onDestroyView()
    }

    // 防止计数器泄漏
    override fun onDestroy() {
        cdt.cancel()
        super.onDestroy()
    }

    /**
     * This runs both when the fragment is hidden and when it is shown again, so any running
     * countdown is dropped either way.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // cancel does not call onFinish, so it is called here to reset state and the label. Without
        // a view, onDestroyView has reset state already.
        cdt.cancel()
        if (getView() != null) cdt.onFinish()
        super.onHiddenChanged(hidden)
    }
}
