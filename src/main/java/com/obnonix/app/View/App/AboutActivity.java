/*
 * Shows an about screen with a fixed version string, a fixed introduction text, and a back row
 * that finishes the activity. Tapping rl_about_to_phone opens a focusable popup centred on the
 * window and dims the activity window to 0.4 opacity; the dismiss listener restores full opacity.
 * The popup's confirm button opens PhoneMessageActivity and then dismisses the popup.
 * AboutActivity_ViewBinding fills the view fields from activity_about.
 */
package com.obnonix.app.View.App;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

public class AboutActivity extends BaseActivity {
    /**
     * These fields are package-visible because AboutActivity_ViewBinding assigns and clears them
     * directly.
     */
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_about_bobo)
    TextView tv_about_bobo;
    @BindView(R.id.iv_about)
    ImageView iv_about;
    @BindView(R.id.rl_about_to_phone)
    RelativeLayout rl_about_to_phone;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The version shown is this literal, not a value read from the package.
        tv_version.setText("2.1.1");
        tv_about_bobo.setText("青云汇是中国第二大创业者社群，每周群内做两件事：\n\u00a0\n第一件事，每周二晚8点，约咖啡，会员通过“约咖啡”的场景对接资源，带来彼此之间的业务引荐\n\u00a0\n第二件事，每周三晚8点，看直播，创始人阿明，每周在群里复盘一位有结果创业者的经营方法。");
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //弹框
        rl_about_to_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                // 引入 popupwindow 布局
                View mPopUpView = mLayoutInflater.inflate(R.layout.dialog_about, null);
                // 创建弹窗
                final PopupWindow popupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The anchor view only supplies the window to attach to. With Gravity.CENTER and
                // zero offsets, the popup sits at the window's centre.
                popupWindow.showAtLocation(activity.<View>findViewById(R.id.LL_back), Gravity.CENTER, 0, 0);
                // 设置透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                // Opacity is restored here rather than in the button handler, so every way of
                // dismissing the popup undoes the dimming.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                Button bt_about_true = (Button) mPopUpView.findViewById(R.id.bt_about_true);
                bt_about_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss comes after the jump and still runs the listener above, so this
                        // window's opacity returns to 1 while the next activity opens.
                        jumpToActivity(PhoneMessageActivity.class);
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
