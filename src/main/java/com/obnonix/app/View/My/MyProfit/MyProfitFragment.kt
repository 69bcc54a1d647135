/*
 * Shows the host activity's url in a BridgeWebView and gives the page named bridge handlers.
 * Through them the page can read bar heights, close the activity, get the user's identity and
 * token, start WeChat payments, ask for login, share and save images. Payment outcomes come back
 * as WeChatPayEvent through EventBus, which the fragment registers for after its view exists and
 * leaves in onDestroy. It forwards each outcome to the page's "getPayState" handler. It casts
 * activity to MyProfitActivity, so it works only inside that activity.
 */
package com.obnonix.app.View.My.MyProfit

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.obnonix.app.Common.ShareUtils
import com.obnonix.app.Info.AppInfo
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.WeChatPayEvent
import com.obnonix.app.R
import com.obnonix.app.Common.WeChatPlayUtils
import com.obnonix.app.Model.WeChatPayModel
import com.obnonix.app.Net.NewCommonNet
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import android.widget.Toast

class MyProfitFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // Throws ClassCastException if this fragment is placed in any other activity.
        var activity = activity as MyProfitActivity
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).loadUrl(activity.url)
        // LOAD_NO_CACHE makes the WebView fetch from the network instead of using cached copies.
        with(view!!.findViewById<BridgeWebView>(R.id.wv_profit).settings) {
            view!!.findViewById<BridgeWebView>(R.id.wv_profit).settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        }
    }

    private fun initData() {
        // Captured by the height handlers below, which call back into the activity each time the
        // page asks.
        val myProfitActivity = activity as MyProfitActivity

        //获取statusbar高度
        view!!.findViewById<BridgeWebView>(R.id.wv_profit)
            .registerHandler("getStatusBarHeight", object : BridgeHandler {
                override fun handler(data: String?, function: CallBackFunction) {
                    // Heights go back as decimal pixel strings, for example a 72 px bar becomes
                    // "72".
                    function.onCallBack(myProfitActivity.getStatusBarHeight().toString())
                }
            })

        //调用获取ActionBar的高度
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler(
            "getActionBarHeight",
            object : BridgeHandler {
                override fun handler(data: String?, function: CallBackFunction) {
                    function.onCallBack(myProfitActivity.getActionBarHeight().toString())
                }
            })

        //返回上一页面
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler("back", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // Replies with fixed text before finishing the host activity.
                function.onCallBack("返回")
                activity!!.finish()
            }

        })

        //获取本地的token传递到h5页面
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler("getToken", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // Identity and phoneType are always sent, but the token only when the page
                // currently shown shares the service origin, as checked by isServiceOrigin.
                val userModelJsonObject = JSONObject()
                userModelJsonObject.put("identity", NewUserData.agentLevel)
                if (isServiceOrigin(view!!.findViewById<BridgeWebView>(R.id.wv_profit).url)) {
                    userModelJsonObject.put("token", NewUserData.token)
                }
                userModelJsonObject.put("phoneType", "android")
                function.onCallBack(userModelJsonObject.toString())
            }

        })

        //调起微信支付(开通超级会员)
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler("WXpayment", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // The bridge data is ignored and function is never called back here. On success
                // the server's payment model goes to WeChatPlayUtils.play, a failure shows the
                // server message as a toast, and onLogin does nothing.
                NewCommonNet.getVipWeChatPay(object:NewCommonNet.OnGetWeChatPayCallBack{
                    override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                        val temp = WeChatPlayUtils()
                        temp.play(context, weChatPayModel)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onLogin(code: Int, msg: String?) {

                    }

                })
            }

        })


        //调起微信支付（根据pid）
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler(
            "paymentByPid",
            object : BridgeHandler {
                // The raw bridge data is passed unchanged as the pid of the payment request;
                // success, failure and logout are handled as in WXpayment.
                override fun handler(pid: String, function: CallBackFunction) {
                    NewCommonNet.WeChatPay(pid, object:NewCommonNet.OnWeChatPayCallBack{
                        override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                            val temp = WeChatPlayUtils()
                            temp.play(context, weChatPayModel)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }

                        override fun onLogout(code: Int, msg: String?) {

                        }

                    })
                }
            })

        //登录失效
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler(
            "goToLogin",
            object : BridgeHandler {
                override fun handler(data: String?, function: CallBackFunction) {
                    // The logout dialog appears only while NewUserData.offline is 0; any other
                    // value leaves the call unanswered.
                    if (NewUserData.offline == 0) {
                        DPUtils.showLogout(activity, 0, view!!.findViewById<BridgeWebView>(R.id.wv_profit))
                    }
                }

            })

        //调用分享功能
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler("getShare", object : BridgeHandler{
            override fun handler(data: String?, function: CallBackFunction) {
                // Null data returns without a reply. Otherwise "params" must hold string keys
                // title, desc, url and imgSrc; if any is missing, JSONException is logged and
                // nothing is shared.
                if (data == null) return
                try {
                    val jsObject = JSONObject(data)
                    val title = jsObject.getJSONObject("params").getString("title")
                    val desc = jsObject.getJSONObject("params").getString("desc")
                    val url = jsObject.getJSONObject("params").getString("url")
                    val imgSrc = jsObject.getJSONObject("params").getString("imgSrc")

                    ShareUtils.share(context, activity, title, desc, url, imgSrc)
                } catch (e: JSONException) {
                    Log.e("getShare", "invalid share data", e)
                }
            }

        })

        //保存图片
        view!!.findViewById<BridgeWebView>(R.id.wv_profit).registerHandler(
            "saveImg",
            object : BridgeHandler {
                override fun handler(data: String?, function: CallBackFunction) {
                    // The bridge data string is passed to DPUtils.saveImage unchanged.
                    DPUtils.saveImage(activity, data)
                }
            })
    }

    /**
     * 微信支付结果广播
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event:WeChatPayEvent){
        // Runs on the main thread because of ThreadMode.MAIN, as WebView calls require.
        Log.d("even.geyCode","${event.code}")
        // Codes 0, -1 and -2 reach the page as the same number in a string, for example -2 becomes
        // "-2". Any other code is dropped, and the page's reply is ignored.
        when(event.code){
            0 -> view!!.findViewById<BridgeWebView>(R.id.wv_profit).callHandler("getPayState", "0", object:CallBackFunction{
                override fun onCallBack(data: String?) {

                }

            })

            -1 -> view!!.findViewById<BridgeWebView>(R.id.wv_profit).callHandler("getPayState", "-1", object:CallBackFunction{
                override fun onCallBack(data: String?) {

                }

            })

            -2 -> view!!.findViewById<BridgeWebView>(R.id.wv_profit).callHandler("getPayState", "-2", object:CallBackFunction{
                override fun onCallBack(data: String?) {

                }

            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so a destroyed fragment no longer receives
        // payment events.
        EventBus.getDefault().unregister(this)
    }

    private fun initClick() {


    }

    private fun isServiceOrigin(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        val base = Uri.parse(AppInfo.NewWebServiceURL)
        if (base.host == null) return false
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
                page.host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }
}
