/*
 * Handles the final step of account removal. The user types a verification code into et_code.
 * Confirm sends that code together with the "reason" extra supplied by RemoveCauseActivity to
 * NewCommonNet.RemoveAccount. On success the server message is shown as a centered toast, and
 * logout runs two seconds later, local session cleared first and MainActivity opened after. A
 * failure shows the message as a standard toast, and onLogin does nothing.
 */
package com.obnonix.app.View.App.Setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseActivity;

//账户注销
public class RemoveActivity extends BaseActivity {
    private LinearLayout LL_back;
    private EditText et_code;
    private Button bt_confirm;

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        LL_back = findViewById(R.id.LL_back);
        et_code = findViewById(R.id.et_code);
        bt_confirm = findViewById(R.id.bt_confirm);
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

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason comes from the "reason" extra that RemoveCauseActivity puts on the
                // intent. The code text is sent exactly as typed, even when empty.
                String s = getIntent().getExtras().getString("reason");
                NewCommonNet.RemoveAccount(et_code.getText().toString(), s, new NewCommonNet.OnRemoveAccountCallBack() {
                    @Override
                    public void onLogin(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        showToast(context, msg);
                        logout();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    public void logout() {
        final Timer timer = new Timer();
        // The task runs once, 2000 ms after scheduling, on the Timer's own thread. Cancelling
        // inside run lets that thread end instead of idling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DPUtils.logout(RemoveActivity.this.context);
                RemoveActivity.this.jumpToActivity(MainActivity.class);
                timer.cancel();
            }
        }, 2000); //2秒后执行TimeTask的run方法
    }

    /**
     * Centers the toast so the success message stands apart from onFail's default-position toast.
     */
    @SuppressLint("ShowToast")
    private void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_remove;
    }
}
