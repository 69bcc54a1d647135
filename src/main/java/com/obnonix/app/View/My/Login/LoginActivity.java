/*
 * Drives a sign-in screen that takes a phone number plus either an SMS code or a password, or
 * hands off to WeChat authorization. The single int loginType decides two things: how
 * updateLoginTypeView labels and masks the shared et_code field, and which argument slot that
 * field's text fills when login() calls CommonNet.login. Code requests go through
 * getVerificationCode, which wraps the network call with SmsSupport state changes on the get-code
 * button. WeChat results arrive later as EventBus events. The activity therefore registers with
 * the bus in initData and unregisters in onDestroy, and both event handlers close the screen.
 */
package com.obnonix.app.View.My.Login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Common.Talk;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.Event.WechatLoginSuccessEvent;
import com.obnonix.app.Model.Event.WechatNotRegisterEvent;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.SmsSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    /**
     * These values are stored in loginType and also passed unchanged to CommonNet.login as its
     * login-type argument, so changing the numbers changes what is sent.
     */
    public static final int LOGIN_TYPE_CODE = 0;
    public static final int LOGIN_TYPE_PWD  = 1;

    private static final String TAG = "LoginActivity";

    @BindView ( R.id.tv_register )
    TextView tv_register;
    @BindView ( R.id.iv_close )
    ImageView iv_close;
    @BindView ( R.id.iv_avatar )
    ImageView iv_avatar;
    @BindView ( R.id.et_phone )
    EditText  et_phone;
    @BindView ( R.id.et_code )
    EditText  et_code;
    @BindView ( R.id.iv_isShowPwd )
    ImageView iv_isShowPwd;
    @BindView ( R.id.tv_get_code )
    TextView  tv_get_code;
    @BindView ( R.id.tv_login )
    TextView  tv_login;

    @BindView ( R.id.iv_login_type_icon )
    ImageView iv_login_type_icon;
    @BindView ( R.id.tv_change_login_type )
    TextView  tv_change_login_type;
    @BindView ( R.id.tv_forget_pwd )
    TextView  tv_forget_pwd;
    @BindView ( R.id.iv_wechat )
    ImageView iv_wechat;

    /**
     * Created in initData around the get-code button and released with die() in onDestroy.
     */
    private SmsSupport  smsSupport;
    private LoadingDialog loadingDialog;
    /**
     * WeChat API handle that is created and registered in initData; wechatLogin sends its auth
     * request through it.
     */
    private IWXAPI api;

    /**
     * Starts in code mode, and only the tv_change_login_type listener flips it. Each change must
     * be followed by updateLoginTypeView, or the hint, masking and visible buttons stop matching
     * what login() sends.
     */
    int loginType = LOGIN_TYPE_CODE;

    /**
     * Opens the screen with the pop animation; the finish override plays the same pair when the
     * screen closes.
     */
    public static void startFrom(Activity a) {
        a.startActivity(new Intent(a, LoginActivity.class));
        a.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        // Without this registration the @Subscribe handlers below never fire. The matching
        // unregister is in onDestroy.
        EventBus.getDefault()
                .register(this);
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // tv_get_code must already be bound here because SmsSupport takes the button itself. Both
        // callbacks are empty, so the button changes only through the setLoading, onSendSuccess
        // and onSendFail calls in getVerificationCode.
        smsSupport = new SmsSupport(60, tv_get_code, new SmsSupport.OnSmsSupportCallback() {
            @Override
            public void onWalling(int stepping, int steppingtime, boolean isOver) {
            }

            @Override
            public void onWalled() {
            }
        });
        // The handle must be created and registered before wechatLogin can send a request through
        // it.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Applies the starting code mode so the hint, input type and button visibility match
        // loginType before any input.
        updateLoginTypeView(loginType);
    }

    @Override
    protected void initListener() {
        //注册
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login closes when register opens, so the two screens do not stack.
                RegisterActivity.startFrom(activity);
                finish();
            }
        });
        //退出
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取验证码
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that a number made only of spaces is treated as empty.
                String mobile = et_phone.getText()
                                        .toString()
                                        .trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                getVerificationCode(mobile);
            }
        });
        //登录
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone.getText()
                                       .toString()
                                       .trim();
                String code = et_code.getText()
                                     .toString()
                                     .trim();

                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }

                // The same field holds either the code or the password, so the empty-field message
                // depends on the current mode.
                if (TextUtils.isEmpty(code)) {
                    if (loginType == LOGIN_TYPE_CODE) {
                        Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT)
                             .show();
                    } else if (loginType == LOGIN_TYPE_PWD) {
                        Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT)
                             .show();
                    }
                    return;
                }

                // One field feeds two slots. In code mode, phone p and field text t call login(p,
                // "", t, 0). In password mode the same t becomes the password: login(p, t, "", 1).
                switch (loginType) {
                    case LOGIN_TYPE_CODE:
                        login(phone, "", code, loginType);
                        break;
                    case LOGIN_TYPE_PWD:
                        login(phone, code, "", loginType);
                        break;
                }
            }
        });
        //显示密码
        iv_isShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (loginType) {
                    case LOGIN_TYPE_PWD:
                        Log.e(TAG, "onClick: 密码登录");
                        // Compares the exact sum of class and variation flags, so the toggle flips
                        // only between these two states; any other input type leaves the field and
                        // icon unchanged. In code mode the click does nothing, and the icon is
                        // hidden anyway.
                        if (et_code.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                            iv_isShowPwd.setImageResource(R.drawable.ic_open_eye);
                            et_code.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT);
                        } else if (et_code.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                            iv_isShowPwd.setImageResource(R.drawable.ic_close_eye);
                            et_code.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //切换登录方式
        tv_change_login_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateLoginTypeView also clears et_code, so a code typed in one mode is not sent
                // as a password in the other.
                switch (loginType) {
                    case LOGIN_TYPE_CODE:
                        loginType = LOGIN_TYPE_PWD;
                        break;
                    case LOGIN_TYPE_PWD:
                        loginType = LOGIN_TYPE_CODE;
                        break;
                }
                updateLoginTypeView(loginType);
            }
        });
        //忘记密码
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPwdActivity.startFrom(activity);
            }
        });

        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatLogin();
            }
        });
    }

    /**
     * Reposts the WeChat success as a LoginStatusEvent for other subscribers, then closes. With no
     * threadMode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onWeChatLoginSuccess(WechatLoginSuccessEvent event) {
        EventBus.getDefault()
                .post(new LoginStatusEvent());
        finish();
    }

    /**
     * Handles a WeChat account with no linked user. The openid is handed to RegisterActivity so
     * that screen takes its wxRegister path, and this screen closes.
     */
    @Subscribe
    public void onWeChetNotRegisterEvent(WechatNotRegisterEvent event) {
        RegisterActivity.startForWechatRegisterFrom(activity, event.getOpenid());
        finish();
    }

    /**
     * Each branch sets the hint and input type, clears the text and shows or hides the helper
     * buttons. Code mode uses visible-password input so the code shows unmasked. Password mode
     * resets the eye icon to closed to match the masked field. A value other than the two
     * constants changes nothing.
     */
    private void updateLoginTypeView(int loginType) {
        switch (loginType) {
            case LOGIN_TYPE_CODE:
                et_code.setHint("6位验证码");
                et_code.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT);
                et_code.setText("");
                iv_login_type_icon.setImageResource(R.drawable.ic_key);
                tv_change_login_type.setText("账号密码登录");

                tv_get_code.setVisibility(View.VISIBLE);
                iv_isShowPwd.setVisibility(View.INVISIBLE);
                tv_forget_pwd.setVisibility(View.INVISIBLE);
                break;
            case LOGIN_TYPE_PWD:
                et_code.setHint("密码");
                et_code.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                et_code.setText("");
                iv_login_type_icon.setImageResource(R.drawable.ic_key);
                tv_change_login_type.setText("免密快捷登录");

                tv_get_code.setVisibility(View.INVISIBLE);
                iv_isShowPwd.setImageResource(R.drawable.ic_close_eye);
                iv_isShowPwd.setVisibility(View.VISIBLE);
                tv_forget_pwd.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * setLoading runs before the request, and exactly one of onSendSuccess or onSendFail runs
     * after it. The second argument here is 2, where the registration screen passes 0.
     */
    private void getVerificationCode(String mobile) {
        smsSupport.setLoading();
        CommonNet.verificationCode(mobile, 2, new CommonNet.OnVerificationCodeCallBack() {
            @Override
            public void onSuccess(String message) {
                smsSupport.onSendSuccess();
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
            }

            @Override
            public void onFail(int code, String message) {
                smsSupport.onSendFail();
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
            }
        });
    }

    /**
     * The loading dialog is dismissed in both callbacks. On success the screen closes only when
     * vipFlag is true; otherwise it stays open and shows the server message.
     */
    private void login(String mobile, String password, String code, int loginType) {
        loadingDialog.showLoading(activity, "正在登陆...");
        CommonNet.login(mobile, password, code, loginType, new CommonNet.OnLoginCallBack() {
            @Override
            public void onSuccess(boolean vipFlag, String message) {
                loadingDialog.dismissDialog();
                if (vipFlag) {
                    finish();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
            }

            @Override
            public void onFail(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
                loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * The install check uses the app-wide MyApp.getIWXAPI() handle and stops with a short message
     * if WeChat is missing. The request itself goes through this activity's api. The outcome does
     * not return here; it comes back as the EventBus events handled above.
     */
    private void wechatLogin() {
        if (!MyApp.getIWXAPI()
                  .isWXAppInstalled()) {
            Talk.talkShort(context, getString(R.string.wxApp_not_installed));
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }


    /**
     * Nothing loads up front; every request starts from a tap.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the button's SmsSupport work, then drops the bus registration so no further events
        // reach this finished activity.
        smsSupport.die();
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void finish() {
        // Every exit path, including the callbacks and event handlers, goes through here, so each
        // close plays the same pop animation.
        super.finish();
        activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }
}
