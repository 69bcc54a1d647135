/*
 * Hosts a bridge-enabled WebView that loads the URL held by the host VipManageActivity and lets
 * the page call native handlers for bar heights, login token, WeChat payment, login prompt,
 * sharing and image saving. Handlers are registered in onViewCreated before the fragment
 * subscribes to EventBus. A payment started from the page ends in a WeChatPayEvent, whose code is
 * passed back to the page through the "getPayState" handler. The subscription lasts until
 * onDestroy.
 */
package com.obnonix.app.View.My.VipManage

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings.LOAD_NO_CACHE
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
import com.github.lzyzsd.jsbridge.CallBackFunction
import kotlinx.android.synthetic.main.fragment_vip_manage.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 会员管理
 */

class VipManageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vip_manage, container, false)
    }

    /**
     * Handlers are registered after the URL load is queued but in the same main-thread pass, so
     * they exist before the page's script can call them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        initClick()

        EventBus.getDefault().register(this)
    }

    private fun initView(){
        // The cast throws ClassCastException if this fragment is attached to any other activity,
        // so it must only be hosted by VipManageActivity.
        val vipActivity = activity as VipManageActivity

        //加载网页
        wv_vip_manage.loadUrl(vipActivity.url)
        //不使用缓存
        wv_vip_manage.settings.cacheMode = LOAD_NO_CACHE
    }
    private fun initData(){

        val vipActivity = activity as VipManageActivity

        DPLog.d(vipActivity.statusBarHeight.toString())
        DPLog.d(vipActivity.actionBarHeight.toString())

        //原生方法注册
        //返回状态栏高度
        wv_vip_manage.registerHandler("getStatusBarHeight",BridgeHandler { _, function ->
            function.onCallBack(vipActivity.statusBarHeight.toString())
        })
        //返回toolbar的高度
        wv_vip_manage.registerHandler("getActionBarHeight",BridgeHandler { _, function ->
            function.onCallBack(vipActivity.actionBarHeight.toString())
        })
        //获取Token的方法
        wv_vip_manage.registerHandler("getToken",BridgeHandler { _, function ->
            val obj = JSONObject()
            // The page receives a JSON string such as
            // {"identity":…,"token":…,"phoneType":"android"}, built fresh on each call so it
            // reflects the current NewUserData values.
            obj.put("identity",NewUserData.agentLevel)
            obj.put("token", NewUserData.token)
            obj.put("phoneType","android")
            function.onCallBack(obj.toString())
        })
        //获取微信支付链接
        wv_vip_manage.registerHandler("WXpayment",BridgeHandler { data, function ->
            NewCommonNet.getVipWeChatPay(object : NewCommonNet.OnGetWeChatPayCallBack{
                override fun onLogin(code: Int, msg: String?) {

                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context, weChatPayModel)
                }

                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
                }
            })
        })
        // Unlike WXpayment, the page's data is forwarded to the pay request and no bridge reply is
        // ever sent; the page learns the result only via getPayState.
        wv_vip_manage.registerHandler("paymentByPid",BridgeHandler { data, _ ->
            NewCommonNet.WeChatPay(data,object : NewCommonNet.OnWeChatPayCallBack{
                override fun onLogout(code: Int, msg: String?) {

                }

                override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                    WeChatPlayUtils().play(context,weChatPayModel)
                }

                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
                }
            })
        })
        //跳转登录
        wv_vip_manage.registerHandler("goToLogin",BridgeHandler { _, _ ->
            if (NewUserData.offline == 0){
                // The logout prompt is shown only when NewUserData.offline equals 0; any other
                // value makes the page's request do nothing.
                DPUtils.showLogout(activity, 0, cl_vip_manage)
            }
        })
        //导购分享
        wv_vip_manage.registerHandler("getShare",BridgeHandler { data, _ ->
            val obj = JSONObject(data)
            // All four keys must sit under "params", because getString throws JSONException when
            // one is absent.
            val title = obj.getJSONObject("params").getString("title")
            val desc  = obj.getJSONObject("params").getString("desc")
            val url   = obj.getJSONObject("params").getString("url")
            val imgSrc = obj.getJSONObject("params").getString("imgSrc")
            ShareUtils.share(context, activity, title, desc, url, imgSrc)
        })
        //保存图片
        wv_vip_manage.registerHandler("saveImg",BridgeHandler { data, _ ->
            DPUtils.saveImage(activity, data)
        })
    }

    private fun initClick(){
        //返回
        v_vip_manage_return.setOnClickListener{
            activity!!.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPayEvent(event : WeChatPayEvent){
        Log.d("even.geyCode","" + event.code)
        // Only codes 0 (success), -1 (error) and -2 (cancel) are forwarded, as the same number in
        // string form; any other code is logged and dropped.
        when(event.code) {
            0 -> {
                //支付成功
                wv_vip_manage.callHandler("getPayState","0",CallBackFunction { })

            }
            -1 -> {
                //支付异常
                wv_vip_manage.callHandler("getPayState","-1",CallBackFunction { })
            }
            -2 -> {
                //支付取消
                wv_vip_manage.callHandler("getPayState","-2",CallBackFunction { })
            }
        }
    }

}
