/*
 * Hosts a BridgeWebView that loads a page URL from the enclosing FansActivity and gives the page's
 * JavaScript native operations through named handlers. The page can pull layout sizes and session
 * data, and it can ask for navigation, sharing, image saving and payments. Payments start through
 * NewCommonNet and WeChatPlayUtils, but their outcome arrives later as a WeChatPayEvent on the
 * EventBus. onWeChatPayEvent then passes the result code back to the page through its getPayState
 * handler.
 */
package com.obnonix.app.View.My.Fans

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
import com.obnonix.app.View.My.NewInvite.NewInviteActivity
import com.obnonix.app.Widget.DPToast
import com.github.lzyzsd.jsbridge.BridgeWebView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FansFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus registration comes after the WebView and its handlers are set up, so a pay
        // event always finds the view in place.
        initView()
        initData()
        initClick()
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // The cast requires that this fragment is hosted by a FansActivity; any other host throws
        // a ClassCastException.
        val activity = activity as FansActivity
        view!!.findViewById<BridgeWebView>(R.id.wv_fans).loadUrl(activity.url)
        // With LOAD_NO_CACHE the page's resources are fetched from the network rather than the
        // WebView cache.
        view!!.findViewById<BridgeWebView>(R.id.wv_fans).settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private fun initData() {
        val fansActivity = activity as FansActivity

        // Each handler answers the page through function.onCallBack, and numeric values are sent
        // as strings.
        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler(
            "getStatusBarHeight"
        ) { data, function -> function.onCallBack(fansActivity.statusBarHeight.toString()) }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler(
            "getActionBarHeight"
        ) { data, function -> function.onCallBack(fansActivity.actionBarHeight.toString()) }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler(
            "back"
        ) { data, function ->
            function.onCallBack("返回")
            // Finishing the host activity closes the whole fans screen, not just this fragment.
            activity!!.finish()
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("goChangeRecord") { data, function ->
            function.onCallBack("跳转")

            val statusFragment = ChangeRecordFragment()
            // ChangeRecordFragment is added into fl_fans and this fragment is hidden, not removed.
            // Because of the back stack entry, Back pops the record fragment and shows this page
            // again with its WebView state intact.
            val fragmentManager = fragmentManager!!.beginTransaction()
            fragmentManager.addToBackStack(null)
            fragmentManager.hide(this)
            fragmentManager.add(R.id.fl_fans, statusFragment).commit()
        }


        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("getToken") { data, function ->
            Log.d("FansFragment", "getToken")
            // The page receives a JSON string shaped like
            // {"identity":agentLevel,"token":token,"phoneType":"android"}.
            val json = JSONObject()
            json.put("identity", NewUserData.agentLevel)
            json.put("token", NewUserData.token)
            json.put("phoneType", "android")
            function.onCallBack(json.toString())
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("WXpayment") { data, function ->
            NewCommonNet.getVipWeChatPay(object : NewCommonNet.OnGetWeChatPayCallBack {
                override fun onFail(status: Int, message: String?) {
                    DPToast.show(
                        activity!!.applicationContext, message.toString()
                    )
                }

                override fun onLogin(status: Int, message: String?) {
                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }
            })
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("jumpToInvitate") { data, function ->
            val intent =
                Intent(activity, NewInviteActivity::class.java)
            startActivity(intent)
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("paymentByPid") { data, function ->
            NewCommonNet.WeChatPay(data, object : NewCommonNet.OnWeChatPayCallBack {
                override fun onLogout(status: Int, message: String?) {
                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }

                override fun onFail(status: Int, message: String?) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            })
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("goToLogin") { data, function ->
            if (NewUserData.offline == 0) {
                DPUtils.showLogout(activity, 0, view!!.findViewById<BridgeWebView>(R.id.wv_fans))
            }
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("getShare") { data, function ->
            val jsonObject = JSONObject(data)
            val title = jsonObject.getJSONObject("params").getString("title")
            val desc = jsonObject.getJSONObject("params").getString("desc")
            val url = jsonObject.getJSONObject("params").getString("url")
            val imgSrc = jsonObject.getJSONObject("params").getString("imgSrc")
            ShareUtils.share(context, activity, title, desc, url, imgSrc)
        }

        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("saveImg") { data, function ->
            DPUtils.saveImage(activity, data)
            DPToast.show(context!!, "保存成功")
        }

        // This handler is separate from goToLogin, whose name differs only in letter case. It
        // opens LoginNewActivity directly instead of showing the logout dialog.
        view!!.findViewById<BridgeWebView>(R.id.wv_fans).registerHandler("gotoLogin") { data, function ->
            val intent = Intent(context, LoginNewActivity::class.java)
            activity!!.startActivity(intent)
        }
    }

    /**
     * Offers from native code the same navigation that the jumpToInvitate bridge handler gives the
     * page.
     */
    fun jumpToInvitate() {
        startActivity(Intent(activity, NewInviteActivity::class.java))
    }

    private fun initClick() {
    }

    /**
     * 微信支付结果异步回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "" + event.getCode())
        // Only codes 0, -1 and -2 are forwarded, each as its string form, to the page's
        // getPayState handler. Any other code is logged and ignored.
        when (event.getCode()) {
            0 -> view!!.findViewById<BridgeWebView>(R.id.wv_fans).callHandler("getPayState", "0") {}
            -1 -> view!!.findViewById<BridgeWebView>(R.id.wv_fans).callHandler("getPayState", "-1") {}
            -2 -> view!!.findViewById<BridgeWebView>(R.id.wv_fans).callHandler("getPayState", "-2") {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the counterpart of the registration in onViewCreated, so the bus stops
        // delivering pay events to this fragment.
        EventBus.getDefault().unregister(this)
    }

}
