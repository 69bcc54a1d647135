/*
 * Shows the ranking web page and bridges it to native features through JsBridge handlers.
 * onViewCreated loads the host activity's url, registers the handlers the page can call, then
 * registers with EventBus. Payment handlers start a WeChat payment through NewCommonNet and
 * WeChatPlayUtils. The result arrives later as a WeChatPayEvent, which is forwarded to the page
 * through "getPayState". The host must be RankActivity, because the code casts its activity to
 * that class.
 */
package com.obnonix.app.View.My.Rank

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
import com.obnonix.app.Widget.DPLog
import kotlinx.android.synthetic.main.fragment_rank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RankFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
        // Paired with unregister in onDestroy, so pay events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // A host other than RankActivity makes this cast throw ClassCastException.
        val activity = activity as RankActivity
        wv_rank.loadUrl(activity.url)

        // Pages are fetched from the network, not from the WebView cache.
        wv_rank.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private fun initData() {
        val rankActivity = activity as RankActivity

        DPLog.d(rankActivity.getStatusBarHeight().toString())
        DPLog.d(rankActivity.getActionBarHeight().toString())

        // Heights are answered as decimal pixel strings; a 72-pixel status bar answers "72".
        wv_rank.registerHandler("getStatusBarHeight") { _, function ->
            function.onCallBack(rankActivity.getStatusBarHeight().toString())
        }

        wv_rank.registerHandler("getActionBarHeight") { _, function ->
            function!!.onCallBack(rankActivity.getActionBarHeight().toString())
        }

        // Replies with JSON holding the user's agent level, token and the fixed phoneType
        // "android".
        wv_rank.registerHandler("getToken") { _, function ->
            val json = JSONObject()
            json.put("identity", NewUserData.agentLevel)
            json.put("token", NewUserData.token)
            json.put("phoneType", "android")
            function!!.onCallBack(json.toString())
        }

        // The page sends its title as the raw data string, shown as-is; no reply is sent.
        wv_rank.registerHandler("getTitle") { data, function ->
            Log.d("RankFragment", "title" + data)
            tv_rank_title.text = data
        }

        // The page's data goes unchanged to WeChatPay; a logout callback is ignored, and a failure
        // only shows a toast of its message.
        wv_rank.registerHandler("paymentByPid") { data, function ->
            NewCommonNet.WeChatPay(
                data,
                object : NewCommonNet.OnWeChatPayCallBack {
                    override fun onFail(code: Int, msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onLogout(code: Int, msg: String?) {
                    }

                    override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                        WeChatPlayUtils().play(context, weChatPayModel)
                    }
                })
        }

        // The logout prompt appears only when offline is 0; other values do nothing.
        wv_rank.registerHandler("goToLogin") { data, function ->
            if (NewUserData.offline == 0) {
                DPUtils.showLogout(activity, 0, cl_rank)
            }
        }

        // Ignores the page's data and requests a VIP payment order.
        wv_rank.registerHandler("WXpayment") { data, function ->
            NewCommonNet.getVipWeChatPay(object : NewCommonNet.OnGetWeChatPayCallBack {
                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onLogin(code: Int, msg: String?) {
                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }
            })
        }

        // Expects JSON with a "params" object holding title, desc, url and imgSrc strings; a
        // missing key makes getString throw JSONException.
        wv_rank.registerHandler("getShare") { data, function ->
            val json = JSONObject(data)
            val title = json.getJSONObject("params").getString("title")
            val desc = json.getJSONObject("params").getString("desc")
            val url = json.getJSONObject("params").getString("url")
            val imgSrc = json.getJSONObject("params").getString("imgSrc")

            ShareUtils.share(context, activity, title, desc, url, imgSrc)

        }

        // The raw data string is handed to saveImage unchanged.
        wv_rank.registerHandler("saveImg") { data, function ->
            DPUtils.saveImage(activity,data)
        }
    }

    private fun initClick() {
        v_rank_return.setOnClickListener {
            // The return button closes the whole activity, without stepping back through page
            // history.
            activity!!.finish()
        }
    }

    /**
     * Runs on the main thread because it calls into the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "" + event.code)
        // Codes -1, -2 and 0 are passed to the page as the same text; any other code is dropped,
        // and the page's reply is ignored.
        when (event.code) {
            -1 -> {
                wv_rank.callHandler("getPayState", "-1") { data ->
                }
            }
            -2 -> {
                wv_rank.callHandler("getPayState", "-2") { data ->
                }
            }
            0 -> {
                wv_rank.callHandler("getPayState", "0") { data ->
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
