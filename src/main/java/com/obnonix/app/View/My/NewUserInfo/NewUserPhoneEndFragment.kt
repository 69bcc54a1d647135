/*
 * Screen for the last step of changing the phone number: the user enters a new number, requests a
 * verification code, then submits the code and the number together. The state flag and the
 * CountDownTimer work as a pair. A code request sets state to 1 and starts a 60-second countdown
 * shown on the code label, and further requests are refused until onFinish or onDestroyView sets
 * state back to 0. The confirm button sends both fields to NewCommonNet.EditPhone and, on success,
 * replaces the container with NewUserInfoFragment. cdt is lateinit and assigned in initView, so it
 * must be set before the code button is clicked or the view is destroyed.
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
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R

class NewUserPhoneEndFragment : DPFragment() {

    //状态信息
    private var state = 0

    //倒计时器
    private lateinit var cdt: CountDownTimer

    override fun setLayout(): Int {
        return R.layout.fragment_user_phone_end
    }

    override fun initView() {
        //初始化倒计时器
        cdt = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                // Resetting state here is what unlocks the code button once the cooldown ends.
                state = 0
                getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_end_code_get).text = "获取验证码"
            }
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_end_code_get).text = "${(millisUntilFinished / 1000).toInt()}秒"
            }
        }
    }

    override fun initData() {
    }

    override fun initLoadData() {
    }

    override fun initListen() {
        //返回上一页
        getView()!!.findViewById<View>(R.id.v_userinfo_phone_end_return).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val userPhoneSecondFragment = NewUserPhoneSecondFragment()
                hideKeyboard()
                // replace without addToBackStack removes this fragment, so Back does not return to
                // it.
                val manager = fragmentManager!!.beginTransaction()
                manager.replace(R.id.fl_userinfo_new, userPhoneSecondFragment)
                manager.commit()
            }

        })

        //获取验证码
        getView()!!.findViewById<TextView>(R.id.tv_userinfo_phone_end_code_get).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the length is checked: any 11 characters pass, and any other length shows
                // the check-number toast without sending.
                if(getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_end_phone).text.length==11) {
                    if (state == 0) {
                        // state is set and the timer started before the request goes out, so a
                        // failed request still keeps the button locked until the countdown ends.
                        state = 1
                        cdt.start()
                        Toast.makeText(activity, "已发送验证码", Toast.LENGTH_SHORT).show()
                        NewCommonNet.getVerifyCode(
                            getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_end_phone).text.toString(),
                            3,object : NewCommonNet.OnGetVerifyCodeCallBack {
                                // Nothing more happens on success, because the sent toast was
                                // already shown before the request.
                                override fun onSuccess(code: Int, msg: String?) {

                                }

                                override fun onFail(code: Int, msg: String?) {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                }
                            })
                    } else if (state == 1) {
                        Toast.makeText(activity, "请勿重复获取验证码", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(activity, "请检查手机号码是否正确", Toast.LENGTH_SHORT).show()
                }

            }

        })

        //确认修改手机号码
        getView()!!.findViewById<Button>(R.id.bt_userinfo_phone_end).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideKeyboard()
                // The code text is passed first and the phone text second, and neither field is
                // checked here.
                NewCommonNet.EditPhone(
                    getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_end_code).text.toString(),
                    getView()!!.findViewById<EditText>(R.id.et_userinfo_phone_end_phone).text.toString(),
                    object : NewCommonNet.OnEditPhoneCallBack {
                        override fun onSuccess(code: Int, msg: String?) {
                            // The callback can arrive after the fragment is detached, when
                            // activity and fragmentManager are no longer usable.
                            if (!isAdded) return
                           Toast.makeText(activity, "修改手机号码成功", Toast.LENGTH_SHORT).show()
                            val userPhoneSecondFragment = NewUserInfoFragment()
                            hideKeyboard()
                            val manager = fragmentManager!!.beginTransaction()
                            manager.replace(R.id.fl_userinfo_new, userPhoneSecondFragment)
                            manager.commit()
                        }

                        override fun onFail(code: Int, msg: String?) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }

                    })
            }

        })
    }

    //隐藏软键盘的
    fun hideKeyboard() {
        val imm =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token is used, so the keyboard is hidden whichever field holds
        // focus.
        var view: View? = activity!!.window.peekDecorView()
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        // Focus on the root view lets it receive the key events handled below.
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back on key down pops the activity's fragment back stack.
                if (event!!.action === KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        val supportManager = getActivity()!!.supportFragmentManager
                        if (supportManager != null) {
                            supportManager.popBackStack()
                        }
                    }
                }
                // Returning true consumes every key event delivered to this view, not only Back.
                return true
            }

        })
    }

    override fun onDestroyView() {
        // The timer is created again with the view, so no countdown is running for it.
        cdt.cancel()
        // With the timer cancelled, resetting state lets a recreated view request a code at once.
        state = 0
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling a timer that is already stopped has no effect, so cancelling again here is
        // harmless.
        cdt.cancel()
        super.onDestroy()
    }

}
