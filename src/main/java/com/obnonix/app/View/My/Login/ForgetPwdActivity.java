/*
 * Handles password reset by phone: the user gets an SMS code, enters it with a new password, and
 * submits. SmsSupport drives tv_get_code: setLoading before the code request, then onSendSuccess
 * or onSendFail after the reply. Empty fields stop submission with a toast, and a successful reset
 * closes the screen. A tappable hotline number in the footer opens the phone dialer.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.SmsSupport;

public class ForgetPwdActivity extends BaseActivity {

    private static final String TAG = "ForgetPwdActivity";

    @BindView(R.id.LL_back)
    LinearLayout LL_back;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.iv_isShowPwd)
    ImageView iv_isShowPwd;

    @BindView(R.id.tv_enter)
    TextView tv_enter;

    @BindView(R.id.tv_hot_phone)
    TextView tv_hot_phone;

    /**
     * One value feeds the shown text, the span length and the dial URI, so changing it updates all
     * three.
     */
    private String hotPhoneNo = "123456789";

    private SmsSupport smsSupport;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity,ForgetPwdActivity.class));
    }

    @Override
    protected void initData() {

        // Gives SmsSupport 60 and the get-code view; both callbacks are empty, so the countdown's
        // progress adds nothing here.
        smsSupport = new SmsSupport(60, tv_get_code, new SmsSupport.OnSmsSupportCallback() {
            @Override
            public void onWalled() {

            }

            @Override
            public void onWalling(int current, int total, boolean isRunning) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_hot_phone.setText(getHotPhoneClickableSpan());
        // Without LinkMovementMethod a ClickableSpan gets no taps, so the hotline would not dial.
        tv_hot_phone.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone.getText().toString().trim();
                // Only emptiness after trimming is checked; the number format is left to the
                // server.
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(context,"手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getVerificationCode(phone);
            }
        });

        iv_isShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles by exact input-type value, so a type matching neither branch leaves the
                // field and icon unchanged.
                if (et_pwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                    iv_isShowPwd.setImageResource(R.drawable.ic_open_eye);
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else if (et_pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    iv_isShowPwd.setImageResource(R.drawable.ic_close_eye);
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // The password is trimmed too, so spaces at either end never reach the server.
                String pwd = et_pwd.getText().toString().trim();

                // Checks run phone, code, then password, and only the first empty one is reported.
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(context,"手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    Toast.makeText(context,"验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    Toast.makeText(context,"密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Argument order is phone, password, code, matching forgetPassword below.
                forgetPassword(phone,pwd,code);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_pwd;
    }

    private void getVerificationCode(String phone){
        // Marks the button busy before the request, so the reply's onSendSuccess or onSendFail
        // sets its next state.
        smsSupport.setLoading();
        CommonNet.verificationCode(phone, 1, new CommonNet.OnVerificationCodeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                smsSupport.onSendFail();
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                smsSupport.onSendSuccess();
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void forgetPassword(String phone,String pwd,String code){
        CommonNet.forgetPassword(phone, pwd, code, new CommonNet.OnForgetPasswordCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(context,"密码重设成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private SpannableString getHotPhoneClickableSpan(){
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+hotPhoneNo));
                // NEW_TASK lets the dialer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        };

        SpannableString spannableString = new SpannableString(String.format(getString(R.string.hot_phone),hotPhoneNo));
        // Assumes the number starts at index 4 of the formatted hot_phone string; a 9-character
        // number spans indices 4 to 13. EXCLUSIVE_INCLUSIVE also stretches the span over text
        // inserted at its end.
        spannableString.setSpan(new Clickable(clickListener),4,4+hotPhoneNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private class Clickable extends ClickableSpan{
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener){
            mListener = listener;
        }
        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super.updateDrawState keeps the text's own color and adds only an
            // underline.
            ds.setUnderlineText(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls die on the SMS helper as the screen is destroyed.
        smsSupport.die();
    }
}
