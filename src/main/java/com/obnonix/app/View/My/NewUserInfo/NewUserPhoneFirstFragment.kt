/*
 * Entry screen for changing the phone number, offering two ways to verify the user: through the
 * phone route or through WeChat authorization. The phone route shows NewUserPhoneSecondFragment.
 * The WeChat route sets NewUserData.wxlogin and sends a SendAuth request, and the result later
 * arrives as a CheckWechatEvent over EventBus. When that event's data is "true", onCheckWXEvent
 * shows NewUserPhoneEndFragment. Both forward moves hide this fragment and add the next one on the
 * back stack, so popping returns here with its state intact.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.obnonix.app.App.MyApp
import com.obnonix.app.Common.Talk
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.CheckWechatEvent
import com.obnonix.app.R
import com.obnonix.app.Widget.DPToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class NewUserPhoneFirstFragment : DPFragment() {
    //微信登录api
    lateinit var api: IWXAPI

    override fun setLayout(): Int {
        return R.layout.fragment_user_phone_first
    }

    override fun initView() {

    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APPID", true)
        api.registerApp("YOUR_WX_APPID")

        // Unregistered in onDestroy rather than onDestroyView, so events still arrive while this
        // fragment is hidden behind the next one.
        EventBus.getDefault().register(this)
    }

    override fun initLoadData() {

    }

    override fun initListen() {

        //通过手机号验证
        getView()!!.findViewById<View>(R.id.v_userinfo_phone_first_phone).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                val userPhoneSecondFragment = NewUserPhoneSecondFragment()

                val manager = fragmentManager!!.beginTransaction()
                // hide plus add, instead of replace, keeps this instance and its view alive so
                // popping the back stack shows it again.
                manager.addToBackStack(null)
                manager.hide(this@NewUserPhoneFirstFragment)
                manager.add(R.id.fl_userinfo_new, userPhoneSecondFragment)
                manager.commit()

            }

        })

        getView()!!.findViewById<View>(R.id.v_userinfo_phone_first_wx).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                wechatLogin()
            }

        })

        getView()!!.findViewById<View>(R.id.v_userinfo_phone_first_return).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {



                // The host is assumed to be NewUserInfoActivity. A tag of 1 closes the whole
                // activity, and any other value swaps in NewUserInfoFragment.
                if((activity as NewUserInfoActivity).getTag() == 1){
                    activity!!.finish()
                }else {
                    val userPhoneSecondFragment = NewUserInfoFragment()

                    hideKeyboard()
                    val manager = fragmentManager!!.beginTransaction()
                    manager.replace(R.id.fl_userinfo_new, userPhoneSecondFragment)
                    manager.commit()
                }



            }

        })

    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view: View? = activity!!.window.peekDecorView()
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * 微信登录
     */
    fun wechatLogin(){

        // The flag is set before the install check, so it stays 1 even when that check returns
        // early.
        NewUserData.wxlogin = 1

        val iwxapi = MyApp.getIWXAPI()
        // Installation is checked on MyApp's IWXAPI instance, while the request goes through this
        // fragment's own api.
        if (!iwxapi.isWXAppInstalled()) {
            Talk.talkShort(context, getString(R.string.wxApp_not_installed))
            return
        }

        //发送授权登录信息
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks for user-info authorization, and WeChat echoes the state
        // string back in its response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_微信登录"


        api!!.sendReq(req)
    }

    @Subscribe
    fun onCheckWXEvent(event: CheckWechatEvent) {
        // event.msg must be a JSON object, and getString throws JSONException if it has no "data"
        // key.
        val jsonObject = JSONObject(event.msg)
        val data = jsonObject.getString("data")

        // Only the exact string "true" counts; "false", "1" or any other value shows the not-bound
        // toast.
        if(data == "true"){
            DPToast.show(activity,"认证成功")
            val userPhoneSecondFragment = NewUserPhoneEndFragment()

            val manager = fragmentManager!!.beginTransaction()
            manager.addToBackStack(null)
            manager.hide(this)
            manager.add(R.id.fl_userinfo_new, userPhoneSecondFragment)
            manager.commit()
        }else{
            Toast.makeText(activity, "当前微信不是已绑定微信，请更换微信再次登录", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onResume() {
        super.onResume()

        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event!!.action === KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        val supportManager = getActivity()!!.supportFragmentManager
                        if (supportManager != null) {
                            supportManager.popBackStack()
                        }
                    }
                }
                // Like the end screen, this listener consumes every key, not just Back.
                return true
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
