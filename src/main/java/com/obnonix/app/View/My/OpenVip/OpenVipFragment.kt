/*
 * Hosts a BridgeWebView that loads the activity's url without cache, and registers native handlers
 * that the page's JavaScript calls by name. These handlers report bar heights and user data, close
 * the screen, share, start WeChat payments, prompt login and save images. A payment runs in steps:
 * the page calls WXpayment or paymentByPid, NewCommonNet fetches an order, and WeChatPlayUtils
 * starts the payment. The result comes back later as a WeChatPayEvent, which onWeChatPayEvent
 * passes to the page's getPayState handler. The host must be OpenVipActivity, and the fragment
 * listens on EventBus from onViewCreated until onDestroy.
 */
package com.obnonix.app.View.My.OpenVip

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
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
import com.obnonix.app.Widget.DPLog
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * @description：购买VIP
 */
class OpenVipFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_open_vip, container, false)
    }

    /**
     * view is non-null from here on, which the view!! calls in initView and initData depend on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        initClick()
        // Registering last means no pay event can arrive before the web view handlers are set up.
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // The cast throws ClassCastException if this fragment is placed in any other activity.
        val activity = activity as OpenVipActivity
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .loadUrl(activity.url)
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    /**
     * 初始化所有数据
     */
    private fun initData() {
        val activity = activity as OpenVipActivity
        // DefaultHandler takes messages from the page that name no registered handler.
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .setDefaultHandler(DefaultHandler())
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .webChromeClient = WebChromeClient()

        DPLog.d("${activity.getStatusBarHeight()}")
        DPLog.d("${activity.getActionBarHeight()}")

        // Each height comes back to the page as a decimal pixel string. For example, a 24dp status
        // bar at density 3.0 is returned as "72".
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("getStatusBarHeight",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        function!!.onCallBack("${activity.getStatusBarHeight()}")
                    }
                })
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("getActionBarHeight",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Returns "0" when the theme defines no action bar size.
                        function!!.onCallBack("${activity.getActionBarHeight()}")
                    }
                })
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("back",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Closes the whole activity; the page's data in s is ignored.
                        this@OpenVipFragment.activity!!.finish()
                    }
                })

        //获取用户参数，包括身份标识token、身份identity、手机类型
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("getToken",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Replies with a JSON string of the form
                        // {"identity":…,"token":…,"phoneType":"android"}, using NewUserData's
                        // current values.
                        val obj = JSONObject()
                        obj.put("identity", NewUserData.agentLevel)
                        obj.put("token", NewUserData.token)
                        obj.put("phoneType", "android")
                        function!!.onCallBack(obj.toString())
                    }
                })

        //分享
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("getShare",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Expects s like {"params":{"title":…,"desc":…,"url":…,"imgSrc":…}}.
                        // Because getString is used, all four keys are required, and a missing key
                        // or non-JSON input throws JSONException.
                        val obj = JSONObject(s)
                        val title = obj.getJSONObject("params").getString("title")//分享标题
                        val desc = obj.getJSONObject("params").getString("desc")//分享内容
                        val shareUrl = obj.getJSONObject("params").getString("url")//分享链接
                        val imgSrc = obj.getJSONObject("params").getString("imgSrc")//封面图片

                        // No reply is sent to the page, so its callback receives nothing from this
                        // handler.
                        ShareUtils.share(
                            this@OpenVipFragment.context, this@OpenVipFragment.activity,
                            title, desc, shareUrl, imgSrc
                        )
                    }
                })

        //开通VIP
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("WXpayment",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Payment here does not depend on s; the order comes entirely from
                        // NewCommonNet.getVipWeChatPay.
                        NewCommonNet.getVipWeChatPay(object : NewCommonNet.OnGetWeChatPayCallBack {
                            override fun onLogin(code: Int, msg: String?) {

                            }

                            override fun onFail(code: Int, msg: String?) {
                                // Shows the server's failure message as a short toast.
                                Toast.makeText(this@OpenVipFragment.activity, msg, Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                                // Only starts the payment; whether it succeeded is reported later
                                // through onWeChatPayEvent, not through function.
                                WeChatPlayUtils().play(this@OpenVipFragment.context, weChatPayModel)

                            }

                        })
                    }
                })

        //按pid支付
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("paymentByPid",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // The page's raw message s goes unchanged to NewCommonNet.WeChatPay, so
                        // the page chooses what is bought.
                        NewCommonNet.WeChatPay(s, object : NewCommonNet.OnWeChatPayCallBack {
                            override fun onLogout(code: Int, msg: String?) {

                            }

                            override fun onFail(code: Int, msg: String?) {
                                Toast.makeText(this@OpenVipFragment.activity, msg, Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                                WeChatPlayUtils().play(this@OpenVipFragment.context, weChatPayModel)
                            }

                        })
                    }
                })

        // 去登录
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("goToLogin",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // Only when NewUserData.offline is 0 is the dialog shown, with the web
                        // view passed along; any other value does nothing.
                        if (NewUserData.offline == 0) {
                            DPUtils.showLogout(
                                this@OpenVipFragment.activity,
                                0,
                                this@OpenVipFragment.view!!
                                    .findViewById<BridgeWebView>(R.id.wv_open_vip)
                            )
                        }
                    }
                })

        //保存图片
        this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
            .registerHandler("saveImg",
                object : BridgeHandler {
                    override fun handler(s: String?, function: CallBackFunction?) {
                        // The page's message s is passed unchanged to DPUtils.saveImage, and
                        // nothing is sent back.
                        DPUtils.saveImage(
                            this@OpenVipFragment.activity,
                            s
                        )
                    }
                })
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it, so calling
     * into the web view here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "${event.code}")
        // Codes 0, -1 and -2 each go to the page's getPayState as the same number in text form;
        // for example, code -2 becomes callHandler("getPayState", "-2"). Any other code is
        // dropped.
        when (event.code) {
            //微信支付成功
            0 -> {
                this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
                    .callHandler("getPayState", "0", object : CallBackFunction {
                        // The page's reply to getPayState is not used.
                        override fun onCallBack(data: String?) {

                        }
                    })
            }
            -1 -> {
                this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
                    .callHandler("getPayState", "-1", object : CallBackFunction {
                        override fun onCallBack(data: String?) {

                        }
                    })
            }

            -2 -> {
                this@OpenVipFragment.view!!.findViewById<BridgeWebView>(R.id.wv_open_vip)
                    .callHandler("getPayState", "-2", object : CallBackFunction {
                        override fun onCallBack(data: String?) {

                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onViewCreated; without it EventBus would keep delivering
        // events to this instance after it is gone.
        EventBus.getDefault().unregister(this)
    }

    private fun initClick() {
    }
}
