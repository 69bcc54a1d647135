/*
 * The register button sends the trimmed code through chained server calls, a code check and then
 * registration, followed by a WeChat binding when NewUserData says one is pending. The paths that
 * complete call login. login saves the session to the NewUserData preferences, sets the in-memory
 * flags, posts LoginNewStatusEvent, opens MainActivity and finishes the host. The onFail callbacks
 * only show the server's message.
 */
package com.obnonix.app.View.My.LoginNew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.LoginNewStatusEvent
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.App.MainActivity

import kotlinx.android.synthetic.main.fragment_login_new_invite.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 新手机号注册：SMS login answered code 2 (the number has no account yet), so the user gives the
 * inviter's code and the number is registered with it, then logged in like LoginNewPhoneFragment
 * does. The phone comes from LoginNewActivity, set there by LoginNewPhoneFragment.
 */
class LoginNewInviteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_new_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offsets the content by the status bar height from DPUtils; reassigning the params makes
        // the new margin take effect.
        val layout = cl_login_new_invite.layoutParams as CoordinatorLayout.LayoutParams
        layout.topMargin = DPUtils.getStatusBarHeight(activity)
        cl_login_new_invite.layoutParams = layout
        // The cast ties this fragment to LoginNewActivity as host; under any other activity it
        // throws.
        tv_login_new_invite_phone.text = "手机号 " + (activity as LoginNewActivity).phone + " 尚未注册"

        /** 注册 */
        bt_login_new_invite_register.setOnClickListener {
            // Whitespace-only input trims to empty and gets the prompt instead of a request.
            val py = et_login_new_invite_code.text.toString().trim()
            if (py.isEmpty()) {
                Toast.makeText(activity, "请输入邀请码", Toast.LENGTH_SHORT).show()
            } else {
                register((activity as LoginNewActivity).phone, py)
            }
        }

        /** 返回 */
        v_login_new_invite_return.setOnClickListener {
            // Pops the same back stack as the back-key handler set in onResume.
            fragmentManager!!.popBackStack()
        }
    }

    /**
     * 邀请码校验后注册
     */
    private fun register(phone: String, py: String) {
        // getPyRegiste runs only from the code check's onSuccess, so a rejected code never reaches
        // registration.
        NewCommonNet.CheckUserPy(py, object : NewCommonNet.OnCheckUserPyCallBack {
            override fun onSuccess(code: Int, msg: String?) {
                NewCommonNet.getPyRegiste(context, phone, py, object : NewCommonNet.OnGetPyRegisteCallBack {
                    override fun onSuccess(code: Int, msg: String?) {
                        // The reply's data object carries the new account's token, which is used
                        // both for the WeChat binding and for login.
                        val token = JSONObject(msg).getJSONObject("data").getString("token")
                        // The binding call pairs this token with NewUserData.needBind; its result
                        // decides the bind state saved at login.
                        if (NewUserData.wxBindState == 2) {
                            /** 从未注册的微信过来：注册后绑定该微信 */
                            NewCommonNet.WxBinding(activity, token, NewUserData.needBind, object : NewCommonNet.OnGetWxBindingCallBack {
                                override fun onLogin(code: Int, msg: String?) {
                                }

                                override fun onBound(code: Int, msg: String?) {
                                    // The WeChat account is bound elsewhere: the new account logs in unbound.
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                    login(token, 0)
                                }

                                override fun onSuccess(code: Int, msg: String?) {
                                    // Only a successful binding records wxBindState 1; every other
                                    // path into login records 0.
                                    login(token, 1)
                                }

                                override fun onFail(code: Int, msg: String?) {
                                    // Registration has already produced a token here, yet login is
                                    // not called, so the user stays on this screen.
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                }
                            })
                        } else {
                            // A new account has no WeChat bound yet, so MainActivity offers to bind one.
                            login(token, 0)
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Saves the session the way the other login paths do, then opens MainActivity.
     */
    private fun login(token: String, wxBindState: Int) {
        // commit writes synchronously, so the session is stored before MainActivity starts.
        val editor = activity!!.getSharedPreferences("NewUserData", Context.MODE_PRIVATE).edit()
        editor.putBoolean("islogin", true)
        editor.putInt("wxBindState", wxBindState)
        editor.putString("token", token)
        editor.commit()
        NewUserData.wxBindState = wxBindState
        NewUserData.loginState = true
        EventBus.getDefault().post(LoginNewStatusEvent())
        startActivity(Intent(activity, MainActivity::class.java))
        // Finishing the host ends the whole login activity, not just this fragment.
        activity!!.finish()
    }

    override fun onResume() {
        super.onResume()
        // The root view needs focus for its key listener to receive the back key.
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.supportFragmentManager?.popBackStack()
            }
            // Returning true consumes the event, so the activity's own back handling does not also
            // run.
            true
        }
    }
}
