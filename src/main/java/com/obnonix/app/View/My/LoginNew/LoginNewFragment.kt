/*
 * Shows the first login screen with WeChat and phone-number options, and reacts to WeChat
 * authorization results posted on the default EventBus. A success event saves the token and opens
 * MainActivity. A not-registered event, like the phone button, sets NewUserData.wxBindState and
 * pushes LoginNewPhoneFragment. Events arrive only between onViewCreated and onDestroyView.
 */
package com.obnonix.app.View.My.LoginNew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.obnonix.app.App.MyApp
import com.obnonix.app.Common.Talk
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.LoginNewStatusEvent
import com.obnonix.app.Model.Event.NewWechatNotRegisterEvent
import com.obnonix.app.Model.Event.WechatLoginSuccessEvent
import com.obnonix.app.R
import com.obnonix.app.View.App.MainActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class LoginNewFragment : Fragment() {
    lateinit var api: IWXAPI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Paired with the register call in onViewCreated, so the default bus holds no reference to
        // this fragment once its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initView() {
        val constraintLayout = view!!.findViewById<ConstraintLayout>(R.id.cl_login_new)
        // The cast requires the layout's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException.
        val constraintLayoutLayoutParams = constraintLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Pushes the content below the status bar, which the activity made transparent and lays
        // out under.
        constraintLayoutLayoutParams.topMargin = DPUtils.getStatusBarHeight(activity)
        val tempConstraintLayout = view!!.findViewById<ConstraintLayout>(R.id.cl_login_new)
        tempConstraintLayout.layoutParams = constraintLayoutLayoutParams
    }

    private fun initData() {
        // sendReq in wechatLogin uses this instance, while the install check uses the one from
        // MyApp.getIWXAPI().
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")
    }

    private fun initClick() {
        view!!.findViewById<View>(R.id.v_login_new_skip).setOnClickListener {
            activity!!.finish()
        }
        view!!.findViewById<TextView>(R.id.tv_login_new_login_wechat).setOnClickListener {
            wechatLogin()
        }
        view!!.findViewById<TextView>(R.id.tv_login_new_login_phonenumber).setOnClickListener {
            // A value of -1 marks a plain phone login, and needBind is reset so data left by an
            // earlier not-registered WeChat attempt is not reused.
            NewUserData.wxBindState = -1
            NewUserData.needBind = JSONObject()
            val fragment = LoginNewPhoneFragment()
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            // Hiding instead of replacing keeps this fragment alive, so back pops the transaction
            // and shows it again.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.hide(this)
            fragmentTransaction.add(R.id.fl_login_new, fragment)
            fragmentTransaction.commit()
        }
        view!!.findViewById<View>(R.id.v_login_new_return).setOnClickListener {
            activity!!.finish()
        }
    }

    private fun wechatLogin() {
        if (!MyApp.getIWXAPI().isWXAppInstalled()) {
            Talk.talkShort(context, this.getString(R.string.wxApp_not_installed))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_微信登录"
        api.sendReq(req)
    }

    //解析微信登录密钥
    @Subscribe
    @Throws(JSONException::class)
    fun onWeChatLoginSuccess(event: WechatLoginSuccessEvent) {
        val sharedPreferences = activity!!.getSharedPreferences("NewUserData", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // event.msg must be JSON holding data.token; otherwise a JSONException is thrown before
        // commit, so nothing is saved.
        val loginTokenJson = JSONObject(event.msg.toString())
        editor.putBoolean("islogin", true)//是否登录
        editor.putInt("wxBindState", 1)//wxBindState 1为登录 2为注册 -1为 默认初始值
        editor.putString("token", loginTokenJson.getJSONObject("data").getString("token"))//token
        // commit writes synchronously, so the values are stored before MainActivity starts.
        editor.commit()
        val it= Intent(activity, MainActivity::class.java)
        NewUserData.wxBindState = 1
        NewUserData.loginState = true
        EventBus.getDefault().post(LoginNewStatusEvent())
        startActivity(it)
        activity!!.finish()
    }
    @Subscribe
    fun onWeChetNotRegisterEvent(event: NewWechatNotRegisterEvent) {
        Toast.makeText(
            activity,
            "当前微信尚未注册",
            Toast.LENGTH_SHORT
        ).show()
        // A value of 2 marks the registration path, and the event's needBind is kept in
        // NewUserData for the phone screen.
        NewUserData.wxBindState = 2
        NewUserData.needBind = event.needBind
        // This is the same transaction as the phone button, so back returns here.
        val fragment = LoginNewPhoneFragment()
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.hide(this)
        fragmentTransaction.add(R.id.fl_login_new, fragment)
        fragmentTransaction.commit()
    }

}
