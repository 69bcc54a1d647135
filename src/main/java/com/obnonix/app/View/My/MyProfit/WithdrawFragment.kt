/*
 * Shows a withdrawal web page in a bridged WebView and answers the page's native requests. The URL
 * comes from the hosting WithdrawActivity. The bridge handlers read the status bar and action bar
 * heights from that activity and the login values from NewUserData, and they reply with strings.
 * onViewCreated runs initView, then initData, then initClick, so the page starts loading before
 * the handlers are registered.
 */
package com.obnonix.app.View.My.MyProfit

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.R
import com.github.lzyzsd.jsbridge.BridgeHandler

import kotlinx.android.synthetic.main.fragment_withdraw.view.*

import org.json.JSONObject

class WithdrawFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_withdraw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
    }

    /**
     * 初始化组件
     */
    private fun initView(){
        // The host must be a WithdrawActivity; any other host activity makes this cast throw
        // ClassCastException.
        val fa = activity as WithdrawActivity
        view!!.wv_withdraw.loadUrl(fa.url)
        view!!.wv_withdraw.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 设置不使用缓存
    }

    /**
     * 初始化数据
     */
    private fun initData(){
        val fa = activity as WithdrawActivity


        // 获取状态栏高度
        view!!.wv_withdraw.registerHandler("getStatusBarHeight",
                BridgeHandler(){ info2, function ->
                    function.onCallBack(fa.getStatusBarHeight().toString())
                })
        // 获取actionbar高度
        view!!.wv_withdraw.registerHandler("getActionBarHeight",
                BridgeHandler { _, function ->
                    function!!.onCallBack(fa.getActionBarHeight().toString())
                })

        // 返回上页
        view!!.wv_withdraw.registerHandler("back", BridgeHandler { _, function ->
            function!!.onCallBack("返回")
            // The reply to the page is sent first, and only then is the host activity closed.
            activity!!.finish()
        })
        // 获取token
        view!!.wv_withdraw.registerHandler("getToken", BridgeHandler { _, function ->
            val jsonObject = JSONObject()
            // The reply is one JSON string, for example
            // {"identity":...,"token":...,"phoneType":"android"}, with the first two values read
            // from NewUserData at the moment of the call.
            jsonObject.put("identity",NewUserData.agentLevel)
            jsonObject.put("token",NewUserData.token)
            jsonObject.put("phoneType","android")
            function!!.onCallBack(jsonObject.toString())
        })
        // 跳转登录
        view!!.wv_withdraw.registerHandler("goToLogin", BridgeHandler { _, _ ->
            if (NewUserData.offline == 0){
                // The logout dialog is shown only when offline is 0; for any other value the
                // handler does nothing and never calls back to the page.
                DPUtils.showLogout(activity,
                    0,
                    view!!.wv_withdraw
                )
            }
        })
    }

    /**
     * 初始化点击事件
     */
    private fun initClick(){

    }

}
