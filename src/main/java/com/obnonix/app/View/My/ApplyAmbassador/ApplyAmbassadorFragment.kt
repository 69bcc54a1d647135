/*
 * Loads the activity's page into a JsBridge WebView and registers named handlers that the page's
 * script can call. These handlers supply layout heights and a token payload, start two WeChat
 * payment flows, and prompt for login, sharing and image saving. Payment results do not come back
 * through the handlers' callbacks but later as a WeChatPayEvent on EventBus, which is forwarded to
 * the page's "getPayState" handler. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy, and it assumes its host is ApplyAmbassadorActivity.
 */
package com.obnonix.app.View.My.ApplyAmbassador

import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Toast
import com.obnonix.app.Common.ShareUtils
import com.obnonix.app.Common.WeChatPlayUtils
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.WeChatPayEvent
import com.obnonix.app.Model.WeChatPayModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.Widget.DPLog
import kotlinx.android.synthetic.main.fragment_apply_ambassador.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ApplyAmbassadorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_apply_ambassador, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
        //订阅WeChatPayEvent抛出事件
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // The cast throws if the fragment is hosted by any other activity; url has already been
        // set in the activity's onCreate before the fragment view is created.
        wv_apply_ambassador.loadUrl((activity as ApplyAmbassadorActivity).url)
        wv_apply_ambassador.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private fun initData() {
        val applyAmbassadorActivity = activity as ApplyAmbassadorActivity
        DPLog.d(applyAmbassadorActivity.getStatusBarHeight().toString())
        DPLog.d(applyAmbassadorActivity.getActionBarHeight().toString())
        // Heights are sent as decimal pixel strings, for example a 63 pixel status bar becomes
        // "63".
        wv_apply_ambassador.registerHandler("getStatusBarHeight") { data, function -> function.onCallBack(applyAmbassadorActivity.getStatusBarHeight().toString()) }
        wv_apply_ambassador.registerHandler("getActionBarHeight") { data, function -> function.onCallBack(applyAmbassadorActivity.getActionBarHeight().toString()) }
        // identity and phoneType are always sent, but the token only when the loaded page shares
        // scheme, host and port with the service base address.
        wv_apply_ambassador.registerHandler("getToken") { data, function ->
            val jsonObject = JSONObject()
            jsonObject.put("identity", NewUserData.agentLevel)
            if (isServicePage()) {
                jsonObject.put("token", NewUserData.token)
            }
            jsonObject.put("phoneType", "android")
            function.onCallBack(jsonObject.toString())
        }
        // The page's data is ignored here; on success the order model goes to WeChatPlayUtils and
        // the outcome arrives later through onWeChatPayEvent.
        wv_apply_ambassador.registerHandler("WXpayment") { data, function ->
            NewCommonNet.getVipWeChatPay(object : NewCommonNet.OnGetWeChatPayCallBack {
                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }

                override fun onLogin(code: Int, msg: String?) {

                }

            })
        }
        // Unlike WXpayment, this passes the page's data unchanged to the payment request.
        wv_apply_ambassador.registerHandler("paymentByPid") { data, function ->
            NewCommonNet.WeChatPay(data, object : NewCommonNet.OnWeChatPayCallBack {
                override fun onLogout(code: Int, msg: String?) {

                }

                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }

            })
        }
        // The logout or login dialog is shown only while NewUserData.offline is 0, anchored on the
        // fragment's root layout.
        wv_apply_ambassador.registerHandler("goToLogin") { data, function ->
            if (NewUserData.offline == 0) {
                DPUtils.showLogout(activity, 0, view!!.findViewById<ConstraintLayout>(R.id.cl_apply_ambassador))
            }
        }
        // data must be JSON with a params object holding title, desc, url and imgSrc; a missing
        // key makes the JSONObject calls throw inside the handler.
        wv_apply_ambassador.registerHandler("getShare") { data, function ->
            val jsonObject = JSONObject(data)
            ShareUtils.share(context, activity, jsonObject.getJSONObject("params").getString("title"), jsonObject.getJSONObject("params").getString("desc"), jsonObject.getJSONObject("params").getString("url"), jsonObject.getJSONObject("params").getString("imgSrc"))
        }

        wv_apply_ambassador.registerHandler("saveImg") { data, function ->
            DPUtils.saveImage(activity, data)
        }
    }

    private fun isServicePage(): Boolean {
        val current = Uri.parse(wv_apply_ambassador.url ?: return false)
        val base = Uri.parse(AppInfo.NewWebServiceURL)
        return current.scheme.equals(base.scheme, ignoreCase = true)
                && current.host.equals(base.host, ignoreCase = true)
                && current.port == base.port
    }

    private fun initClick() {
        v_apply_ambassador_return.setOnClickListener {
            // Finishes the whole activity, not only this fragment.
            activity!!.finish()
        }
    }

    /**
     * MAIN thread mode keeps the WebView call on the UI thread. Codes 0, -1 and -2 are forwarded
     * to the page as strings such as "-1", any other code is dropped, and the page's response is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "" + event.code);
        when (event.code) {
            0 -> wv_apply_ambassador.callHandler("getPayState", event.code.toString()) {
            }

            -1 -> wv_apply_ambassador.callHandler("getPayState", event.code.toString()) {
            }
            -2 -> wv_apply_ambassador.callHandler("getPayState", event.code.toString()) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated, so this fragment stops receiving payment
        // events once it is destroyed.
        EventBus.getDefault().unregister(this)

    }
}
