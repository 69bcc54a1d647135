/*
 * A screen that changes the signed-in user's password. startFrom opens it, setLayout supplies the
 * layout, and initListener wires the back and save controls; the other hooks are empty. Save reads
 * the three inputs and stops at the first empty field or at a mismatch, showing a short toast. If
 * all checks pass, it sends the stored token with the old and new passwords through
 * CommonNet.editPassword. The callback shows a result message and closes the screen only on
 * success.
 */
package com.obnonix.app.View.My.UserInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

public class PasswordEditActivity extends BaseActivity {
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_validate_new_pwd)
    EditText et_validate_new_pwd;

    @Override
    protected int setLayout() {
        // The layout must contain every id bound by the matching binding class, because a missing
        // one throws during binding.
        return R.layout.activity_password_edit;
    }

    /**
     * No extras are passed, since the screen needs nothing from its caller.
     */
    public static void startFrom(Activity from){
        Intent intent = new Intent(from,PasswordEditActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without sending anything, and typed text is discarded.
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, and leading or trailing
                // spaces are never part of the password that is sent.
                String old_pwd = et_old_pwd.getText().toString().trim();
                String new_pwd = et_new_pwd.getText().toString().trim();
                String validate_pwd = et_validate_new_pwd.getText().toString().trim();
                // The checks run in this order and stop at the first failure, so only one toast
                // shows. For example, old filled and new empty gives the "enter new password"
                // message.
                if(TextUtils.isEmpty(old_pwd)){
                    Toast.makeText(context,"请输入旧密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(new_pwd)){
                    Toast.makeText(context,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(validate_pwd)){
                    Toast.makeText(context,"请再次输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison uses the trimmed values, so "abc" and "abc " count as the same.
                if(!TextUtils.equals(new_pwd,validate_pwd)){
                    Toast.makeText(context,"输入新密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                editPassword(old_pwd,new_pwd);
            }
        });

    }

    private void editPassword(String old_pwd,String new_pwd){
        // The token from UserModelDao goes with the request, and the outcome arrives through the
        // callback.
        CommonNet.editPassword(UserModelDao.getToken(), old_pwd, new_pwd, new CommonNet.OnEditPasswordCallBack() {
            @Override
            public void onFail(int code,String Msg) {
                // Code 0 shows a generic "change failed" message and -1 a server-error message;
                // other codes show nothing, and Msg is not displayed. The screen stays open in
                // both cases, so the user can try again.
                if(code == 0){
                    Toast.makeText(context,"修改失败",Toast.LENGTH_SHORT).show();
                }else if(code == -1){
                    Toast.makeText(context,"服务器发生异常情况，请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                // Only success closes the screen.
                Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
