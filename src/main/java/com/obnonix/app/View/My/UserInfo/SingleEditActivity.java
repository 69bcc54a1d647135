/*
 * A screen that edits one profile text field, chosen by the caller's title. startFrom passes a
 * title and a starting value as extras, and initViews shows them. On save, the code compares the
 * displayed title with fixed labels for name, email and occupation to decide which UserModel field
 * to set. The whole model then goes to CommonNet.userEdit. On success, a UserEditEvent is posted
 * on the default EventBus and the screen closes.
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
import com.obnonix.app.Model.Event.UserEditEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SingleEditActivity extends BaseActivity {
    private static final String TAG = "SingleEditActivity";
    /**
     * These extra keys are shared by startFrom and initViews, so both must use the same names.
     */
    private static final String TITLE = "title";
    private static final String VALUE = "value";
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_value)
    EditText et_value;
    @Override
    protected int setLayout() {
        return R.layout.activity_single_edit;
    }

    /**
     * The title also selects the field to change on save, so it only has an effect when it equals
     * one of the labels checked there.
     */
    public static void startFrom(Activity from, String title, String value){
        Intent intent = new Intent(from,SingleEditActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(VALUE,value);
        from.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each extra is applied only if present; otherwise the layout's own text stays.
        if(getIntent().hasExtra(TITLE)){
            String title  = getIntent().getStringExtra(TITLE);
            tv_title.setText(title);
        }
        if(getIntent().hasExtra(VALUE)){
            String value = getIntent().getStringExtra(VALUE);
            et_value.setText(value);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input is rejected before the stored user is read.
                if(TextUtils.isEmpty(et_value.getText().toString().trim())){
                    Toast.makeText(context,"输入不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                UserModel userModel = UserModelDao.getUserModel();
                // With no stored user there is nothing to update, so save returns without any
                // message.
                if(userModel == null){
                    return;
                }
                // The title text decides the field: "姓名" (name) sets username, "邮箱" (email) sets
                // mail after a format check, and "职业" (occupation) sets occupation. Any other
                // title sends the model unchanged.
                if(tv_title.getText().toString().trim().equals("姓名")){
                    userModel.setUsername(et_value.getText().toString().trim());
                }else if(tv_title.getText().toString().trim().equals("邮箱")){
                    // An invalid address stops here with a toast, and no request is made.
                    if(isEmail(et_value.getText().toString().trim())){
                        userModel.setMail(et_value.getText().toString().trim());
                    }else{
                        Toast.makeText(context,"邮箱格式不正确",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }else if(tv_title.getText().toString().trim().equals("职业")){
                    userModel.setOccupation(et_value.getText().toString().trim());
                }
                // The whole model is sent, not only the edited field.
                updateInfo(userModel);
            }
        });
    }

    private void updateInfo(UserModel userModel){
        CommonNet.userEdit(userModel, new CommonNet.OnUserEditCallBack() {
            @Override
            public void onFail(int code,String Msg) {
                // The server's message is shown as given, and the screen stays open for another
                // try.
                Toast.makeText(context,Msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String Msg) {
                // The event is posted before finish, so subscribers hear of the change while this
                // screen is still closing.
                EventBus.getDefault().post(new UserEditEvent());
                Toast.makeText(context,Msg,Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private boolean isEmail(String email) {
        if ((email != null) && (!email.isEmpty())) {
            // 邮箱验证规则
            String regEx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            // 编译正则表达式
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(email);
            // 字符串是否与正则表达式相匹配
            boolean rs = matcher.matches();
            return rs;
        } else {
            return false;
        }
    }

}
