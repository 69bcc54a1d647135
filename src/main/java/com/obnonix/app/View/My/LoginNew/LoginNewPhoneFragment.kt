/*
 * Runs the phone-number and SMS-code login step inside LoginNewActivity. The user enters an
 * 11-digit number and requests a code, which starts a 60-second countdown guarded by `state`. The
 * user then logs in, subject to the agreement toggle held in `selection`. initLogin sends the
 * number and code through NewCommonNet.getSmsLogin and branches on the returned code: 2 pushes
 * LoginNewInviteFragment, and other codes store the token in the "NewUserData" preferences, update
 * NewUserData, post LoginNewStatusEvent and open MainActivity, except that when
 * NewUserData.wxBindState is 2 a WeChat binding call or the showWindow dialog comes first. The
 * timer `cdt` is built in initView, so initView must run before any click handler or onDestroy
 * touches it.
 */
package com.obnonix.app.View.My.LoginNew

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.LoginNewStatusEvent
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.App.MainActivity
import com.obnonix.app.View.App.WebActivity
import com.obnonix.app.Widget.CircleImageView
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_login_new_phone.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class LoginNewPhoneFragment : Fragment(){
    /**
     * Starts at 1, so login passes this check without touching the agreement toggle; only the
     * toggle listener flips it between 0 and 1.
     */
    private var selection = 1       //选择 1选中
    /**
     * Assigned by the login and get-code click handlers before it is read; initLogin receives it
     * as a parameter rather than reading this field.
     */
    private lateinit var phone : String
    private lateinit var code : String
    /**
     * Lateinit: assigned only in initView, so onDestroy and the get-code handler rely on
     * onViewCreated having run.
     */
    private lateinit var cdt : CountDownTimer
    /**
     * Set to 1 when a code is requested and back to 0 only by the timer's onFinish, so a failed
     * request still blocks another one until the countdown ends.
     */
    var state : Int = 0             //获取验证码状态 1倒计时中


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_login_new_phone, container, false)
    }

    /**
     * Order matters: initView creates the timer that initClick's get-code listener starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView() //界面初始化
        initData() //数据初始化 //数据初始化功能
        initClick() //点击初始化
    }

    private fun initView() { //界面初始化
        /** 内容布局顶部边距设为状态栏高度 */
        var layout = cl_login_new_phone.layoutParams as CoordinatorLayout.LayoutParams
        // Pushes the content below the status bar by exactly the bar's height.
        layout.topMargin = DPUtils.getStatusBarHeight(activity)
        cl_login_new_phone.layoutParams = layout

        /** 文字下划线  */
        tv_login_new_phone_text2.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tv_login_new_phone_text2.paint.isAntiAlias = true //抗锯齿
        tv_login_new_phone_text4.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tv_login_new_phone_text4.paint.isAntiAlias = true //抗锯齿

        /** 计时器 60秒 */
        cdt = object : CountDownTimer(60000L, 1000L){
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, e.g. 59400 ms left gives 59 and shows
                // "59秒".
                tv_login_new_phone_code_get.text = (millisUntilFinished.toInt()/1000).toString()+"秒"
            }
            override fun onFinish() {
                // Re-enables the get-code button by clearing the countdown flag and restoring its
                // label.
                state = 0
                tv_login_new_phone_code_get.text = "获取验证码"
            }
        }
    }

    private fun initClick() { //监听器初始化
        /** 登陆 */
        bt_login_new_phone_login.setOnClickListener {
            phone = et_login_new_phone_number.text.toString() //获取手机号码
            code = et_login_new_code.text.toString() //获取验证码
            // Checks run in this order and stop at the first failure: length exactly 11 (digits
            // are not checked), non-empty code, then agreement accepted.
            if (phone.length != 11){ //判断手机号
                Toast.makeText(activity, "请检查手机号码是否填写正确", Toast.LENGTH_SHORT).show()
            } else if (code.isEmpty()){ //判断验证码是否填写
                Toast.makeText(activity, "请检查验证码是否填写正确", Toast.LENGTH_SHORT).show()
            } else if (selection == 0){ //判断是否同意用户协议
                Toast.makeText(activity, "请同意合同协议", Toast.LENGTH_SHORT).show()
            } else if (selection == 1){
                // 获取registrationid
                if (JPushInterface.getRegistrationID(context) == null || JPushInterface.getRegistrationID(context) == ""){
                    JPushInterface.init(activity) //初始化极光
                    initLogin(phone, code)//登陆接口
                } else {
                    initLogin(phone, code)    //登陆接口
                }
            }
        }

        /** 同意协议 */
        v_login_new_phone_chose.setOnClickListener {
            //1 选中  0 未选中
            if (selection == 0){
                selection = 1
                iv_login_new_phone_chose.setImageResource(R.drawable.ic_ab_choice_green)
            } else if (selection == 1){
                iv_login_new_phone_chose.setImageResource(R.drawable.shape_circular_pale)
                selection = 0
            }
        }

        /** 获取验证码 */
        tv_login_new_phone_code_get.setOnClickListener {
            phone = et_login_new_phone_number.text.toString() //获取手机号码
            // Uses the same 11-character rule as login; the timer starts and `state` is set before
            // the network call returns.
            if (phone.length == 11){ //判断手机号
                if (state == 0){
                    state = 1
                    cdt.start()
                    Toast.makeText(this@LoginNewPhoneFragment.activity, "已发送验证码", Toast.LENGTH_SHORT).show()
                    NewCommonNet.getVerifyCode(phone, 2, object :
                            NewCommonNet.OnGetVerifyCodeCallBack{
                        override fun onSuccess(code: Int, msg: String?) {

                        }
                        // Only the failure message is shown; the countdown already running is left
                        // as is.
                        override fun onFail(code: Int, msg: String?) {
                            Toast.makeText(this@LoginNewPhoneFragment.activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    })
                } else if (state == 1){
                    Toast.makeText(this@LoginNewPhoneFragment.activity, "请勿重复获取验证码", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(this@LoginNewPhoneFragment.activity, "请检查手机号码是否填写正确", Toast.LENGTH_SHORT).show()
            }
        }

        /** 返回 */
        v_login_new_phone_return.setOnClickListener {
            // Goes back to whatever fragment was below this one on the back stack.
            fragmentManager!!.popBackStack()
        }

        /** 协议 */
        tv_login_new_phone_text2.setOnClickListener {
            // Both the agreement and the privacy link open WebActivity with the page address
            // passed in the "url" extra.
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "http://eula.vendor.example")
            startActivity(intent)
        }

        /** 隐私权 */
        tv_login_new_phone_text4.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "http://eula.vendor.example")
            startActivity(intent)
        }

    }

    /**
     * 验证码登陆
     */
    private fun initLogin(phone : String, code : String){
        // Cast fails with ClassCastException if this fragment is hosted by any activity other than
        // LoginNewActivity.
        var loginNewActivity = activity as LoginNewActivity
        NewCommonNet.getSmsLogin(context, phone, code, object : NewCommonNet.OnGetSmsLoginCallBack{
            override fun onSuccess(code: Int, msg: String?) {
                // The number is stored on the host activity before branching, so the invite
                // fragment pushed for code 2 can read it there.
                loginNewActivity.phone = phone
                // Here `code` is the server result code, which shadows the SMS code parameter.
                when (code) {
                    2 -> {
                        // Keeps a pending bind state of 2 and otherwise resets it to 0 before the
                        // invite step.
                        if (NewUserData.wxBindState != 2){
                            NewUserData.wxBindState = 0
                        }
                        val loginNewInviteFragment = LoginNewInviteFragment()
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.addToBackStack(null)
                        // Hide plus add, not replace, keeps this fragment's views and inputs, so
                        // popping the back stack shows it again unchanged.
                        transaction.hide(this@LoginNewPhoneFragment)
                        transaction.add(R.id.fl_login_new, loginNewInviteFragment)
                        transaction.commit()
                    }
                    6 -> {
                        EventBus.getDefault().post(LoginNewStatusEvent())
                        val sharedPreferences = activity!!.getSharedPreferences(
                                "NewUserData",
                                Context.MODE_PRIVATE
                        )
                        val editor = sharedPreferences.edit()
                        // Expects msg to be a JSON object with data.token; a missing key throws
                        // JSONException from getJSONObject or getString.
                        val jsonObject = JSONObject(msg)
                        // Code 6 without a pending bind stores wxBindState 0, while the else
                        // branch below stores 1; e.g. code 6 with wxBindState 0 ends with 0 saved,
                        // and code 1 ends with 1.
                        if (NewUserData.wxBindState != 2){
                            editor.putBoolean("islogin", true)
                            editor.putInt("wxBindState", 0)
                            NewUserData.wxBindState = 0
                            NewUserData.loginState = true
                            editor.putString("token",
                                    jsonObject.getJSONObject("data").getString("token"))
                            // commit() writes synchronously, so the token is on disk before
                            // MainActivity starts.
                            editor.commit()
                            val intent = Intent(activity, MainActivity::class.java)
                            EventBus.getDefault().post(LoginNewStatusEvent())
                            startActivity(intent)
                            activity!!.finish()
                        } else if (NewUserData.wxBindState == 2) {
                            /** 微信绑定 */
                            NewCommonNet.WxBinding(activity, jsonObject.getJSONObject("data").getString("token"), NewUserData.needBind, object : NewCommonNet.OnGetWxBindingCallBack {
                                // No action here or in onBound, so the user stays on this screen.
                                override fun onLogin(code: Int, msg: String?) {

                                }

                                override fun onBound(code: Int, msg: String?) {

                                }

                                override fun onSuccess(code: Int, msg: String?) {
                                    editor.putBoolean("islogin", true)
                                    editor.putInt("wxBindState", 1)
                                    NewUserData.wxBindState = 1
                                    NewUserData.loginState = true
                                    editor.putString("token",
                                            jsonObject.getJSONObject("data").getString("token"))
                                    editor.commit()
                                    val intent = Intent(activity, MainActivity::class.java)
                                    EventBus.getDefault().post(LoginNewStatusEvent())
                                    startActivity(intent)
                                    activity!!.finish()
                                }

                                // Nothing is stored on failure; only the server message is shown.
                                override fun onFail(code: Int, msg: String?) {
                                    Toast.makeText(this@LoginNewPhoneFragment.activity, msg, Toast.LENGTH_SHORT).show()
                                }

                            })
                        }
                    }
                    else -> {
                        // Any result code other than 2 or 6 reaches here and is treated as a
                        // completed login.
                        EventBus.getDefault().post(LoginNewStatusEvent())

                        val sharedPreferences = activity!!.getSharedPreferences(
                                "NewUserData",
                                Context.MODE_PRIVATE
                        )
                        val editor = sharedPreferences.edit()
                        val jsonObject = JSONObject(msg)
                        if (NewUserData.wxBindState != 2){
                            editor.putBoolean("islogin", true)
                            NewUserData.wxBindState = 1
                            NewUserData.loginState = true
                            editor.putInt("wxBindState", 1)
                            editor.putString("token",
                                    jsonObject.getJSONObject("data").getString("token"))
                            editor.commit()
                            val intent = Intent(activity, MainActivity::class.java)
                            EventBus.getDefault().post(LoginNewStatusEvent())
                            startActivity(intent)
                            activity!!.finish()
                        } else if (NewUserData.wxBindState == 2) {
                            // With a pending bind, the user chooses in the dialog between binding
                            // and logging in directly.
                            showWindow(msg.toString())
                        }
                    }
                }
            }
            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun initData() {


    }

    /**
     * Cancelling stops further ticks from writing to the code button.
     */
    override fun onDestroy() {
        /** 清理计时器 */
        cdt.cancel()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // The root view takes focus so its key listener receives the back key.
            view!!.requestFocus()

            // Returns true for every key, so all key events reaching this view are consumed here.
            view!!.setOnKeyListener { v, keyCode, event ->
                // 监听返回键，并销毁该碎片自身
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Reacts only on ACTION_DOWN, so one back press pops once rather than on both
                    // down and up.
                    activity?.supportFragmentManager?.popBackStack()
                }
                true
            }
        }
    }

    /**
     * 绑定微信弹出框
     */
    @SuppressLint("WrongConstant")
    @Throws(JSONException::class)
    fun showWindow(jsonText: String) {
        // Builds a non-cancelable dialog from dialog_bindwx_phone, filled with the avatar and
        // nickname from jsonText's data object.
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_bindwx_phone, null)

        val bt_bingw_phone_wxbind = view.findViewById(R.id.bt_bingw_phone_wxbind) as Button
        val tv_bingw_phone_login = view.findViewById(R.id.tv_bingw_phone_login) as TextView
        val v_bingw_phone_photo = view.findViewById(R.id.v_bingw_phone_photo) as CircleImageView
        val tv_bingw_phone_name = view.findViewById(R.id.tv_bingw_phone_name) as TextView

        // Throws JSONException, as declared, when data, avatar or nickname is missing.
        val jsonObject = JSONObject(jsonText)
        Glide.with(this).load(jsonObject.getJSONObject("data").getString("avatar"))
                .into(v_bingw_phone_photo)
        tv_bingw_phone_name.text = jsonObject.getJSONObject("data").getString("nickname")

        val dialog = builder.create()
        // Transparent window background, so only the custom layout's own shape is visible.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent) /** 背景透明 */

        dialog.setCanceledOnTouchOutside(false) /** 按空白地方不消失 */
        dialog.setCancelable(false) /** 按返回键不消失 */
        dialog.show()
        // Called after show() so the custom view replaces the window's default content.
        dialog.window!!.setContentView(view)
        // Clears both inputs and closes the dialog, leaving the user on this screen to enter a
        // number again.
        bt_bingw_phone_wxbind.setOnClickListener { v -> //如果绑定微信 就关闭该弹窗并清空输入框数据
            et_login_new_phone_number.setText("")
            et_login_new_code.setText("")
            dialog.dismiss()
        }
        /** 直接登陆 */
        tv_bingw_phone_login.setOnClickListener { v ->
            val sharedPreferences = activity!!.getSharedPreferences(
                    "NewUserData",
                    Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            // Parses jsonText again inside the listener; the token read here is the same
            // data.token shown in the dialog.
            val jsonObject = JSONObject(jsonText)
            editor.putBoolean("islogin", true)
            // Direct login records wxBindState 0 and saves the token, then leaves via
            // MainActivity.
            editor.putInt("wxBindState", 0)
            NewUserData.wxBindState = 0
            NewUserData.loginState = true
            editor.putString("token",
                    jsonObject.getJSONObject("data").getString("token"))
            editor.commit()
            val intent = Intent(activity, MainActivity::class.java)
            EventBus.getDefault().post(LoginNewStatusEvent())
            startActivity(intent)
            // Finishing the activity ends this screen and the dialog without calling dismiss.
            activity!!.finish()
        }
    }

}
