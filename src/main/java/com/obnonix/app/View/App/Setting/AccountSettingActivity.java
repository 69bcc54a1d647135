/*
 * Shows the signed-in user's account settings: the phone number with its middle digits masked,
 * whether a WeChat binding is active, and entry points for removing the account or changing the
 * phone. Both the phone and the binding state come from the shared NewUserData singleton and are
 * read only once, in initData. Tapping removal first asks the server through
 * NewCommonNet.canCancel whether the account may be removed. Only a successful answer opens
 * RemoveCauseActivity; otherwise the server's message is shown.
 */
package com.obnonix.app.View.App.Setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity;
import com.obnonix.app.Widget.DPToast;

import leo.work.support.Base.Activity.BaseActivity;

//账户设置
public class AccountSettingActivity extends BaseActivity {
    private LinearLayout LL_back;
    private RelativeLayout RL_remove;
    private RelativeLayout RL_changePhone;

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        LL_back = findViewById(R.id.LL_back);
        RL_remove = findViewById(R.id.RL_remove);
        RL_changePhone = findViewById(R.id.RL_changePhone);
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_setting_wxBind = findViewById(R.id.tv_setting_wxBind);
        tv_phone.setText(getStarPhone(NewUserData.INSTANCE.getPhone()));
        // Only the value 1 counts as bound; every other state shows "未绑定".
        if (NewUserData.INSTANCE.getWxBindState() == 1) {
            tv_setting_wxBind.setText("已绑定");
        } else {
            tv_setting_wxBind.setText("未绑定");
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // canCancel has three outcomes. A transport or server failure toasts msg. A reply of false
        // toasts the server's explanation in result. onLogin deals with the session problem.
        RL_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCommonNet.canCancel(new NewCommonNet.onCanCancelCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        DPToast.INSTANCE.show(context, msg);
                    }

                    @Override
                    public void onSuccess(boolean IsSuccess, String result) {
                        if (IsSuccess) {
                            jumpToActivity(RemoveCauseActivity.class);
                        } else {
                            DPToast.INSTANCE.show(context, result);
                        }
                    }

                    @Override
                    public void onLogin(int code, String msg) {
                        // The logout prompt is shown only when getOffline() returns 0; any other
                        // value leaves the click with no visible effect.
                        if (NewUserData.INSTANCE.getOffline() == 0) {
                            DPUtils.showLogout(activity, 0, LL_back);
                        }
                    }
                });
            }
        });

        RL_changePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewUserInfoActivity.class);
                // The flag is the String "1", not an int, so the receiving screen has to read it
                // as a String extra.
                intent.putExtra("phoneChange", "1");
                startActivity(intent);
            }
        });

    }

    /**
     * 将手机号码的中间4位加*号
     */
    public static String getStarPhone(String phone) {
        // Null and empty both give "". A number shorter than 11 characters comes back unmasked.
        // For "12345678901", characters 3 to 6 are replaced, which gives "123****8901". For a
        // 12-character input, everything from index 7 on is kept, so five trailing digits stay
        // visible.
        if (!TextUtils.isEmpty(phone)) {
            int length = phone.length();
            return length >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone;
        }
        return "";
    }

    @SuppressLint("ShowToast")
    private void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_account_setting;
    }
}
