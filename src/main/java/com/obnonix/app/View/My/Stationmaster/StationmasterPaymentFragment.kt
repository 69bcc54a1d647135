/*
 * Shows the station-manager payment screen. A tap toggle records whether the WeChat channel is
 * selected, and a pay button asks the server for payment parameters. On success, WeChatPlayUtils
 * starts the payment. Its outcome arrives later on the main thread as a WeChatPayEvent. The
 * fragment registers with the default EventBus when its view is created and unregisters in
 * onDestroy, so pay events reach it only between those two points. Back navigation pops the back
 * stack, either through the return view or through a key listener that is installed on every
 * resume.
 */
package com.obnonix.app.View.My.Stationmaster

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.obnonix.app.Common.WeChatPlayUtils
import com.obnonix.app.Model.Event.WeChatPayEvent
import com.obnonix.app.Model.WeChatPayModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StationmasterPaymentFragment : Fragment() {
    /**
     * flag 0 未选中 1 选中
     */
    private var choice = 1
    /**
     * This value is passed unchanged as the first argument of every getStationWeChatPay request.
     */
    private val platform = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stationmaster_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The check is needed because EventBus throws if the same subscriber registers twice. That
        // would happen when the view is recreated, for example after returning from the back
        // stack, while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
    }

    private fun initClick() {
        // The not-null assertions hold because these listeners can only fire while the view
        // exists.
        view!!.findViewById<View>(R.id.v_stationmaster_payment_return).setOnClickListener {
            fragmentManager!!.popBackStack()
        }
        view!!.findViewById<View>(R.id.v_stationmaster_payment_choice).setOnClickListener {
            if (choice == 0) {
                view!!.findViewById<ImageView>(R.id.v_stationmaster_payment_choice_icon).setImageResource(R.drawable.ic_ab_choice_green)
                choice = 1
            } else if (choice == 1) {
                view!!.findViewById<ImageView>(R.id.v_stationmaster_payment_choice_icon).setImageResource(R.drawable.ic_ab_choice_gray)
                choice = 0
            }
        }

        view!!.findViewById<TextView>(R.id.v_stationmaster_payment_payment).setOnClickListener {
            //选中支付渠道-确认支付
            if (choice == 1) {
                // A request is sent only when choice is 1. On failure, the server's message is
                // shown as a toast. The onLogin case gives the user no feedback.
                NewCommonNet.getStationWeChatPay(
                    platform, object : NewCommonNet.OnGetWeChatPayCallBack {
                        override fun onFail(code: Int, msg: String?) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }

                        override fun onLogin(code: Int, msg: String?) {

                        }

                        override fun onSuccess(weChatPayModel: WeChatPayModel?) {
                            //支付成功后的流转放在 @Subscribe(threadMode = ThreadMode.MAIN)
                            val weChatPlayUtils = WeChatPlayUtils()
                            weChatPlayUtils.play(context, weChatPayModel)
                        }
                    })
            }


            //未选中支付渠道-提示用户:请勾选支付渠道
            else if (choice == 0) {
                Toast.makeText(activity, "请勾选支付渠道", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //ui线程
    fun onWeChatPayEvent(event: WeChatPayEvent) {
        Log.d("even.geyCode", "" + event.code)
        // Code 0 both opens the host's dialog and shows a success toast. The cast requires the
        // host to be StationmasterApplyActivity, otherwise it throws ClassCastException. Codes
        // other than 0, -1 and -2 are only logged.
        if (event.code == 0) {
            (activity as StationmasterApplyActivity).showDialog()
        }
        when (event.code) {
            //支付成功
            0 -> Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()

            //支付失败
            -1 -> Toast.makeText(context, "支付发生错误", Toast.LENGTH_SHORT).show()

            //支付取消
            -2 -> Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initView() {}

    override fun onResume() {
        super.onResume()
        //重新获取焦点
        view?.requestFocus()
        // The listener is set again on each resume and replaces the previous one. Back pops only
        // on ACTION_DOWN, so the matching ACTION_UP does not pop a second entry.
        view?.setOnKeyListener { _, keyCode, event -> //返回键
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
            true // 消费所有按键事件
        }
    }

    private fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, not when the view is destroyed, keeps the fragment subscribed while
        // its view is gone, for example while it sits on the back stack.
        EventBus.getDefault().unregister(this)
    }
}
