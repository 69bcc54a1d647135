/*
 * Shows the address page in a WebView and registers JavaScript bridge handlers that the page can
 * call. Through them the page reads bar heights and login data, shares, saves images, starts a
 * WeChat payment and opens login. A payment result comes back later as a WeChatPayEvent on
 * EventBus and is passed to the page through its "getPayState" handler. The subscription runs from
 * onViewCreated to onDestroy. The casts to NewAddressManageActivity mean the fragment works only
 * inside that activity.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Toast
import com.obnonix.app.Common.ShareUtils
import com.obnonix.app.Common.WeChatPlayUtils
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.WeChatPayEvent
import com.obnonix.app.Model.WeChatPayModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.LoginNew.LoginNewActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import kotlinx.android.synthetic.main.fragment_address_manage.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class NewAddressManageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_manage, container, false)

    }

    /**
     * The page starts loading first, and the bridge handlers are registered right after it, in the
     * same main-thread call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
        // Paired with the unregister in onDestroy, so the pay result reaches the page.
        EventBus.getDefault().register(this)
    }

    /**
     * The cast throws ClassCastException if another activity hosts this fragment.
     */
    private fun initView() {
        val activity = activity as NewAddressManageActivity
        wv_address_manage.loadUrl(activity.url)
        wv_address_manage.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private fun initData() {
        val manageActivity = activity as NewAddressManageActivity
        // The height is sent as a pixel string; for example, a 24dp status bar at density 3 is
        // sent as "72".
        wv_address_manage.registerHandler("getStatusBarHeight", object : BridgeHandler {
            override fun handler(s: String, function: CallBackFunction) {
                function.onCallBack(manageActivity.getStatusBarHeight().toString())
            }
        })
        wv_address_manage.registerHandler("getActionBarHeight", object : BridgeHandler {
            override fun handler(s: String?, function: CallBackFunction?) {
                function!!.onCallBack(manageActivity.getActionBarHeight().toString())
            }

        })
        wv_address_manage.registerHandler("back", object : BridgeHandler {
            override fun handler(s: String?, function: CallBackFunction?) {
                // The page gets its reply first, and then the hosting activity is closed.
                function!!.onCallBack("返回")
                activity!!.finish()
            }

        })
        wv_address_manage.registerHandler("getToken", object : BridgeHandler {
            // Replies with JSON holding the identity (agent level), the token and phoneType
            // "android".
            override fun handler(s: String?, function: CallBackFunction?) {
                val jsonObject = JSONObject()
                jsonObject.put("identity", NewUserData.agentLevel)
                jsonObject.put("token", NewUserData.token)
                jsonObject.put("phoneType", "android")
                function!!.onCallBack(jsonObject.toString())
            }

        })
        wv_address_manage.registerHandler("getShare", object : BridgeHandler {
            override fun handler(s: String?, function: CallBackFunction?) {
                // Expects a JSON payload with a "params" object holding title, desc, url and
                // imgSrc. A missing key makes getString throw JSONException.
                val jsonObject = JSONObject(s)
                val title = jsonObject.getJSONObject("params").getString("title")
                val desc = jsonObject.getJSONObject("params").getString("desc")
                val url = jsonObject.getJSONObject("params").getString("url")
                val thumb = jsonObject.getJSONObject("params").getString("imgSrc")
                ShareUtils.share(context, activity, title, desc, url, thumb)
            }

        })
        wv_address_manage.registerHandler("paymentByPid", object : BridgeHandler {
            override fun handler(s: String, function: CallBackFunction) {
                // The page's raw payload goes straight to WeChatPay. The payment outcome does not
                // come through this callback; it arrives later through onWeChatPayEvent.
                NewCommonNet.WeChatPay(s, object : NewCommonNet.OnWeChatPayCallBack {
                    override fun onFail(code: Int, msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                        WeChatPlayUtils().play(context, weChatPayModel)
                    }

                    override fun onLogout(code: Int, msg: String?) {

                    }
                })
            }
        })
        wv_address_manage.registerHandler("goToLogin", object : BridgeHandler {
            override fun handler(s: String, function: CallBackFunction) {
                // The logout dialog is shown only when offline equals 0; otherwise the call does
                // nothing.
                if (NewUserData.offline == 0) {
                    DPUtils.showLogout(activity, 0, wv_address_manage)
                }
            }
        })
        wv_address_manage.registerHandler("saveImg", object : BridgeHandler {
            override fun handler(s: String, function: CallBackFunction) {
                // The page's string is handed to saveImage unchanged, and the page gets an empty
                // reply.
                DPUtils.saveImage(activity, s)
                function.onCallBack("")
            }
        })
        // "gotoLogin" (lower-case t) opens the login screen, unlike "goToLogin" above, which shows
        // the logout dialog.
        wv_address_manage.registerHandler("gotoLogin", object : BridgeHandler {
            override fun handler(s: String, function: CallBackFunction) {
                val intent = Intent(context, LoginNewActivity::class.java)
                activity!!.startActivity(intent)
            }
        })
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, which WebView calls need. Codes 0, -1
     * and -2 are sent to the page as the same string, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "" + event.getCode())
        when {
            event.getCode() == 0 -> wv_address_manage.callHandler("getPayState", "0", object : CallBackFunction {
                override fun onCallBack(s: String?) {

                }
            })
            event.getCode() == -1 -> wv_address_manage.callHandler("getPayState", "-1", object : CallBackFunction {
                override fun onCallBack(s: String?) {

                }
            })
            event.getCode() == -2 -> wv_address_manage.callHandler("getPayState", "-2", object : CallBackFunction {
                override fun onCallBack(s: String?) {

                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onViewCreated, so a destroyed fragment no longer gets
        // pay events.
        EventBus.getDefault().unregister(this)
    }

    private fun initClick() {


    }

}
