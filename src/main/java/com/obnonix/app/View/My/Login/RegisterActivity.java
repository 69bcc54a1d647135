/*
 * Runs account creation from a phone number, SMS code and password, in one of two modes picked by
 * whether an openid extra arrived with the start intent. With no openid, register() creates a
 * plain account and sends the user on to LoginActivity. With one, wxRegister() sends the openid
 * with the new account and simply closes. initViews turns two text resources into clickable spans:
 * one opens a page in WebActivity and the other opens the dialer on hotPhoneNo. Code requests wrap
 * the network call with SmsSupport state changes on the get-code button, and SmsSupport is
 * released in onDestroy.
 */
package com.obnonix.app.View.My.Login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.SmsSupport;

public class RegisterActivity extends BaseActivity {

    private static final String TAG    = "RegisterActivity";
    /**
     * The same key is used for putExtra in startForWechatRegisterFrom and for reading back in
     * initData.
     */
    private static final String OPENID = "openid";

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
    @BindView ( R.id.et_pwd )
    EditText  et_pwd;
    @BindView ( R.id.tv_get_code )
    TextView  tv_get_code;
    @BindView ( R.id.iv_isShowPwd )
    ImageView iv_isShowPwd;
    @BindView ( R.id.tv_protocol )
    TextView  tv_protocol;
    @BindView ( R.id.tv_hot_phone )
    TextView  tv_hot_phone;
    @BindView ( R.id.tv_login )
    TextView  tv_login;

    /**
     * An empty value selects plain registration.
     */
    private String     openid     = "";
    /**
     * Feeds both the shown text and the dial intent, and its length fixes where the clickable span
     * ends.
     */
    private String     hotPhoneNo = "123456789";
    private SmsSupport smsSupport;


    public static void startFrom(Activity a) {
        a.startActivity(new Intent(a, RegisterActivity.class));
        a.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    public static void startForWechatRegisterFrom(Activity a, String openid) {
        Intent intent = new Intent(a, RegisterActivity.class);
        intent.putExtra(OPENID, openid);
        a.startActivity(intent);
        a.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        smsSupport = new SmsSupport(60, tv_get_code, new SmsSupport.OnSmsSupportCallback() {
            @Override
            public void onWalling(int stepping, int steppingtime, boolean isOver) {

            }

            @Override
            public void onWalled() {

            }
        });
        // The field is overwritten only when the extra exists, so a plain start keeps "". A null
        // extra value also counts as empty for TextUtils.isEmpty in the register listener.
        if (getIntent().hasExtra(OPENID)) {
            openid = getIntent().getStringExtra(OPENID);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setMovementMethod is what delivers taps to the ClickableSpans; without it the spans are
        // drawn but do nothing.
        tv_protocol.setText(getProtocolClickableSpan());
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_hot_phone.setText(getHotPhoneClickableSpan());
        tv_hot_phone.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        //退出
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //登录
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Register closes when login opens, so the two screens do not stack.
                LoginActivity.startFrom(activity);
                finish();
            }
        });
        //获取验证码
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        //注册
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone.getText()
                                       .toString()
                                       .trim();
                String code = et_code.getText()
                                     .toString()
                                     .trim();
                String pwd = et_pwd.getText()
                                   .toString()
                                   .trim();

                // The fields are checked in order: phone, code, password. The first empty one
                // shows its message and stops.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                // The openid read in initData picks the request type.
                if (TextUtils.isEmpty(openid)) {
                    register(phone, code, pwd);
                } else {
                    wxRegister(phone, code, pwd);
                }
            }
        });
        //显示密码
        iv_isShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exact-sum toggle as the login screen. Only these two input types flip; any
                // other leaves the field and icon unchanged.
                if (et_pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    iv_isShowPwd.setImageResource(R.drawable.ic_open_eye);
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT);
                } else if (et_pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    iv_isShowPwd.setImageResource(R.drawable.ic_close_eye);
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Passes 0 as the second argument, where the login screen passes 2.
     */
    private void getVerificationCode(String mobile) {
        smsSupport.setLoading();
        CommonNet.verificationCode(mobile, 0, new CommonNet.OnVerificationCodeCallBack() {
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
     * On success the user is taken to the login screen and this one closes. On failure the screen
     * stays open with its input kept.
     */
    private void register(String mobile, String code, String pwd) {
        CommonNet.register(mobile, code, pwd, new CommonNet.OnRegisterCallBack() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
                LoginActivity.startFrom(activity);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
            }
        });
    }

    /**
     * The openid is sent along with the form fields. On success the returned UserModel and is_vip
     * are not used here; the screen just shows the message and closes.
     */
    private void wxRegister(String mobile, String code, String pwd) {
        CommonNet.wxRegister(mobile, code, pwd, openid, new CommonNet.OnWXRegisterCallBack() {
            @Override
            public void onSuccess(UserModel userModel, boolean is_vip, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                     .show();
            }
        });
    }

    /**
     * The span covers characters 9 through 19 of register_accept, because the end index 20 is
     * exclusive. The string needs at least 20 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString getProtocolClickableSpan() {
        View.OnClickListener clicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, WebActivity.class);
                i.putExtra("url", "http://eula.example");
                activity.startActivity(i);
            }
        };
        SpannableString spanableInfo = new SpannableString(getString(R.string.register_accept));
        spanableInfo.setSpan(new Clickable(clicker), 9, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanableInfo;
    }

    private SpannableString getHotPhoneClickableSpan() {
        View.OnClickListener clicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and places no call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + hotPhoneNo));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(phoneIntent);
            }
        };
        // The span starts at 4, so hot_phone's placeholder must come after exactly four
        // characters. With a 9-character number, the span covers indices 4 up to 13.
        SpannableString spanableInfo = new SpannableString(String.format(getString(R.string.hot_phone), hotPhoneNo));
        spanableInfo.setSpan(new Clickable(clicker), 4, hotPhoneNo.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanableInfo;
    }


    @Override
    protected void loadData() {

    }


    /**
     * Wraps a View.OnClickListener so it can act as a text span.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is set and super is not called, so ClickableSpan's default link
            // colour is not applied and the text keeps the view's colour.
            ds.setUnderlineText(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SmsSupport attached to the get-code button.
        smsSupport.die();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close plays the same pop animation used when the screen opens.
        activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }
}
