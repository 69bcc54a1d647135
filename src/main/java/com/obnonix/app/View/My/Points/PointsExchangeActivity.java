/*
 * Shows the user's points, the reward they can buy with them and whether the exchange is possible,
 * and lets the user redeem it. On start, the header is filled from the locally stored user and
 * loadData fetches the reward details. updateView then sets status, which the exchange button
 * reads on each tap. After a successful exchange, the details are reloaded and the user info is
 * refreshed, which redraws the header.
 */
package com.obnonix.app.View.My.Points;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.IntegralDetailModel;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import leo.work.support.Base.Activity.BaseActivity;

public class PointsExchangeActivity extends BaseActivity {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_current_points)
    TextView tv_current_points;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_avator)
    ImageView iv_avator;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_expire_date)
    TextView tv_expire_date;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_need_points)
    TextView tv_need_points;
    @BindView(R.id.tv_rest_points)
    TextView tv_rest_points;

    @BindView(R.id.tv_dead_line)
    TextView tv_dead_line;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    /**
     * Exchange status from the last details response: 1 enables redeeming, 0 shows the button as
     * disabled. It stays at its default of 0 until a response arrives, so taps before then do
     * nothing.
     */
    private int status;
    /**
     * A new dialog is created for each exchange request, and either callback dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_points_exchange;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header uses only the locally stored user, so it can appear before any request
        // returns.
        updateUserInfo();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        integralDetail();
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 starts a request; any other value ignores the tap.
                switch(status){
                    case 1:
                        userExchange();
                        break;
                }
            }
        });
    }
    /**
     * Calls flushUserInfo and, on success, redraws the header from the stored user. On failure the
     * header is left as it was.
     */
    private void flushUerInfo(){
        CommonNet.flushUserInfo(new CommonNet.OnFlushUserInfoCallBack() {
            @Override
            public void onSuccess(String msg, int state) {
                updateUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
    /**
     * Loads the reward details. On failure only a toast is shown, and the views keep their
     * previous values.
     */
    private void integralDetail() {
        CommonNet.integralDetail(new CommonNet.OnIntegralDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IntegralDetailModel model) {
                updateView(model);
            }
        });
    }

    private void userExchange() {
        // isLoading blocks a second request while one is pending. Both callbacks reset it, so the
        // button works again after either outcome.
        if(isLoading)return;
        loadingDialog = new LoadingDialog();
        isLoading = true;
        loadingDialog.showLoading(activity,"");
        CommonNet.userExchange(new CommonNet.OnUserExchangeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // A successful exchange changes the user's points, so both the details and the
                // header are reloaded.
                integralDetail();
                flushUerInfo();
            }
        });
    }

    private void updateView(IntegralDetailModel model) {
        tv_total.setText(String.valueOf(model.getTotal()));
        // The original price is shown struck through along its whole length, unit character
        // included.
        SpannableString spannableString = new SpannableString(model.getPrice()+"元");
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_price.setText(spannableString);
        status = model.getStatus();
        switch(status){
            case 0:
                // For status 0, the format string receives the required points and the gap. The
                // cost label is greyed, the remaining-points line is hidden, and the button is
                // styled as disabled.
                tv_current_points.setText(String.format(getString(R.string.exchange_disable),model.getExchange(),model.getGap().toString()));
                tv_need_points.setTextColor(Color.parseColor("#ff999999"));
                tv_need_points.setText(model.getExchange());
                tv_rest_points.setVisibility(View.GONE);
                tv_exchange.setBackground(getDrawable(R.drawable.shape_bg_solid_grey_d8_10));
                tv_exchange.setTextColor(Color.parseColor("#555555"));
                tv_exchange.setText("积分不足");
                break;
            case 1:
                tv_current_points.setText(R.string.exchange_enable);
                tv_need_points.setTextColor(Color.parseColor("#ffffb243"));
                tv_need_points.setText("-"+model.getExchange());
                tv_rest_points.setVisibility(View.VISIBLE);
                // Remaining points after the exchange are the total minus the cost; for example,
                // 500 total and a cost of "300" give 200. getExchange must hold a plain integer
                // string, or parseInt throws.
                int surplus = model.getTotal().intValue()-Integer.parseInt(model.getExchange());
                tv_rest_points.setText(String.valueOf(surplus));
                tv_exchange.setBackground(getDrawable(R.drawable.shape_bg_solid_yellow_10));
                tv_exchange.setTextColor(Color.parseColor("#211B13"));
                tv_exchange.setText("立即兑换");
                break;
        }
        // The deadline is set for every status, including values the switch does not handle.
        tv_dead_line.setText(model.getDeadline());

    }

    /**
     * Nothing is drawn unless a user is logged in and a stored record exists.
     */
    private void updateUserInfo() {
        if(UserModelDao.hasLogin()){
            UserModel userModel = UserModelDao.getUserModel();
            if (userModel != null) {
                GlideUtils.loadAvator(context,userModel.getAvator(),iv_avator);
                tv_name.setText(userModel.getUsername());
                if(userModel.isVIP()){
                    // The VIP expiry is computed on the device as today plus getDay() days, so a
                    // value of 30 gives the date 30 days from now. The result is formatted as
                    // year, month and day.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    Calendar instance = Calendar.getInstance();
                    instance.add(Calendar.DAY_OF_MONTH,userModel.getDay());
                    Date date = instance.getTime();
                    String expireDate = format.format(date);
                    tv_expire_date.setText(expireDate+"到期");
                }else {
                    // Non-VIP users get an empty expiry line.
                    tv_expire_date.setText("");
                }

            }
        }
    }

    /**
     * Opens this screen from the given activity, with no extras.
     */
    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity, PointsExchangeActivity.class));
    }
}
