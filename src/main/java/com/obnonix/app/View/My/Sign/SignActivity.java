/*
 * Runs the daily check-in screen. On load it asks the server whether the user has checked in
 * today: if so it fetches the existing record, otherwise it performs the check-in. Either way the
 * returned SignModel fills the seven-day badge strip, the point total and the streak. A fresh
 * check-in also opens SignSuccessDialog with today's points, and its confirm button leads into the
 * same permission-then-share flow as the share icon. An activities list loads in parallel, and the
 * top bar fades from transparent to white as the scroll view moves past the bar's height.
 */
package com.obnonix.app.View.My.Sign;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Model.SQL.SignModel;
import com.obnonix.app.Model.WonderfulActivitiesModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.My.Adapter.WonderfulActivitiesAdapter;
import com.obnonix.app.View.My.Share.SignSharedActivity;
import com.obnonix.app.Widget.ObservableScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

/**
 * 签到
 */
public class SignActivity extends BaseFragmentActivity
        implements SignSuccessDialog.OnClickEnterListener {

    private static final String TAG = SignActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_explain)
    ImageView iv_explain;
    @BindView(R.id.LL_more)
    LinearLayout LL_more;

    @BindView(R.id.mObservableScrollView)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.RL_top)
    RelativeLayout RL_top;
    @BindView(R.id.RL_header)
    RelativeLayout RL_header;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    /**
     * Ids of the seven day badges, indexed by position in the seven-day cycle; updateSignView
     * indexes this array with the positions of the integral list, so that list must have at most
     * seven entries.
     */
    private int[] tv_sign_icons = new int[]{
            R.id.tv_icon_1, R.id.tv_icon_2, R.id.tv_icon_3, R.id.tv_icon_4,
            R.id.tv_icon_5, R.id.tv_icon_6, R.id.tv_icon_7};
    /**
     * Seven image views; updateSignView colours the first index − 1 of them, one fewer than the
     * highlighted badges.
     */
    private int[] ivs = new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4,
            R.id.iv_5, R.id.iv_6, R.id.iv_7};
    /**
     * Seven date labels, filled in order from the JSON date list, which must also have at most
     * seven entries.
     */
    private int[] tv_dates = new int[]{R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4,
            R.id.tv_date_5, R.id.tv_date_6, R.id.tv_date_7};

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<WonderfulActivitiesModel> activitiesModelList;
    private WonderfulActivitiesAdapter wonderfulActivitiesAdapter;
    private LoadingDialog loadingDialog;
    private SignModel signModel;
    /**
     * Captured once in initViews, so the date labels keep that day even if the screen stays open
     * past midnight.
     */
    private Date date_today;
    /**
     * Written by updateSignView and read by showDialog, so the update must run before the dialog
     * is built.
     */
    private int todayPoints;
    private PermissionRequestUtil permissionRequestUtil;
    private boolean isShowSuccessDialog = false;

    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, SignActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        isAllowBlack = false;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        loadingDialog = new LoadingDialog();
        activitiesModelList = new ArrayList<>();
        // The adapter holds this same list instance, so getActivities refills it in place instead
        // of replacing the reference.
        wonderfulActivitiesAdapter = new WonderfulActivitiesAdapter(activity, context, activitiesModelList, 1);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        // Horizontal orientation makes the activities list scroll sideways.
        layout.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setAdapter(wonderfulActivitiesAdapter);
        permissionRequestUtil = new PermissionRequestUtil(activity);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        date_today = calendar.getTime();
        // "yyyy.MM" yields a four-digit year, a dot and a zero-padded month, while the day below
        // comes from the int field and has no leading zero.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM");
        String year_month = fmt.format(date_today);
        tv_year_month.setText(year_month);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day.setText(day);
    }

    @Override
    protected void loadData() {
        // The two requests are independent: neither waits for the other, and either can fail alone
        // with its own toast.
        hasSign();
        getActivities();
    }

    @Override
    protected void initListener() {
        // Only the grant path opens the share screen; a denial leaves the user on this screen with
        // no message.
        permissionRequestUtil.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                SignSharedActivity.startFrom(activity);
            }

            @Override
            public void onDenied() {

            }
        });
        mObservableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, int offsetY) {
                // Read on every callback rather than once in initData, because a view's height is
                // 0 until layout has measured it.
                height = RL_top.getHeight();
                int scrollY = y - oldy;

                if (offsetY > height) {
                    setTopAlpha(255);
                }
                if (offsetY < height) {
                    float scale = (float) offsetY / height;
                    float alpha = (255 * scale);
                    if (scrollY > 0) {
                        int alpha1 = (alpha > 255 ? 255 : (int) alpha);
                        setTopAlpha(alpha1);
                        // This check runs after the clamped alpha is applied, so a negative offset
                        // while scrolling forward still ends fully transparent.
                        if (offsetY < 0) {
                            setTopAlpha(0);
                        }
                    }
                    if (scrollY < 0) {
                        // When scrolling back, only the lower bound needs clamping, because this
                        // branch is reached only with offsetY below the height.
                        int alpha1 = (alpha < 0 ? 0 : (int) alpha);
                        setTopAlpha(alpha1);
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        iv_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignExplainActivity.startFrom(activity);
            }
        });
        LL_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WonderfulActivitiesActivity.startFrom(activity);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to permissionRequestUtil, which holds the listener registered in
        // initListener.
        permissionRequestUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A true result means today's check-in already exists, so only the record is fetched. False
     * triggers sign(), which both records the check-in and returns the same model. On failure only
     * a toast is shown and the badge strip stays empty.
     */
    private void hasSign() {
        CommonNet.hasSign(new CommonNet.OnHasSignCallBack() {
            @Override
            public void onSuccess(boolean result) {
                if (result) {
                    signList();
                } else {
                    sign();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sign() {
        // Shares the isLoading flag with signList, so a second request made while one is in flight
        // is dropped silently rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.sign(new CommonNet.OnSignCallBack() {
            @Override
            public void onSuccess(SignModel signModel, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // Runs before showDialog because it sets todayPoints, which the dialog displays.
                updateSignView(signModel);
                showDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void signList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.signList(new CommonNet.OnSignListCallBack() {
            @Override
            public void onSuccess(SignModel signModel, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                updateSignView(signModel);
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getActivities() {
        CommonNet.getActivies(new CommonNet.OnGetActivitiesCallBack() {
            @Override
            public void onSuccess(List<WonderfulActivitiesModel> mList) {
                // Clearing and refilling keeps the list instance the adapter was built with.
                activitiesModelList.clear();
                activitiesModelList.addAll(mList);
                wonderfulActivitiesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateSignView(SignModel signModel) {
        // The header image arrives as a Base64 string inside the model and is decoded to a bitmap
        // here.
        Bitmap bitmap = Base64PicUtil.stringToBitmap(signModel.getImage());
        iv_header.setImageBitmap(bitmap);
        tv_points.setText(String.format(getString(R.string.sign_points), signModel.getTotalIntegral()));
        int count = signModel.getDay();
        tv_sign_days.setText(String.valueOf(count));
        List<Integer> integerList = getIntegralList(signModel);
        for (int i = 0; i < integerList.size(); i++) {
            TextView tv_icon = findViewById(tv_sign_icons[i]);
            tv_icon.setText("+" + integerList.get(i));
        }
        // Maps the streak length onto a position from 1 to 7 in the weekly cycle. For example, 3
        // gives 3, 7 gives 7 because 7 % 7 == 0 is turned into 7, 9 gives 2, and 14 gives 7.
        int index = count;
        if (count > 7) {
            index = count % 7;
        }
        if (index % 7 == 0) {
            index = 7;
        }
        // Highlights every badge up to and including today's position, for example badges 0, 1 and
        // 2 when index is 3.
        for (int i = 0; i < index; i++) {
            TextView tv_icon = findViewById(tv_sign_icons[i]);
            tv_icon.setBackground(getDrawable(R.drawable.ic_sign_selected));
        }
        // Colours one image fewer than the highlighted badges, so index 3 colours ivs[0] and
        // ivs[1].
        for (int i = 0; i < index - 1; i++) {
            ImageView iv = findViewById(ivs[i]);
            iv.setImageResource(R.color.yello_theme);
        }
        List<String> dates = getDateList(signModel);
        for (int i = 0; i < dates.size(); i++) {
            TextView tv_date = findViewById(tv_dates[i]);
            tv_date.setText(dates.get(i));
        }
        // Today's reward is the integral entry at the current cycle position, so a streak of 9
        // (index 2) takes the second entry.
        todayPoints = integerList.get(index - 1);
    }

    /**
     * Parses the model's integral string as a JSON array of integers through a Gson TypeToken, so
     * "[5,5,10]" yields [5, 5, 10]. A null model returns null.
     */
    private List<Integer> getIntegralList(SignModel signModel) {
        if (signModel != null) {
            String integralList = signModel.getIntegral();
            Gson gson = new Gson();
            List<Integer> mList = gson.fromJson(integralList, new TypeToken<List<Integer>>() {
            }.getType());
            return mList;
        }
        return null;
    }

    /**
     * Parses the model's dates string as a JSON array of strings in the same way, giving one label
     * per badge.
     */
    private List<String> getDateList(SignModel signModel) {
        if (signModel != null) {
            String dateList = signModel.getDates();
            Gson gson = new Gson();
            List<String> mList = gson.fromJson(dateList, new TypeToken<List<String>>() {
            }.getType());
            return mList;
        }
        return null;
    }

    /**
     * The top bar's last measured height, rewritten by the scroll listener before each comparison.
     */
    private int height;

    /**
     * Resets the bar background to white on every call before applying the alpha, then tints the
     * title black with the same alpha so that background and text fade together; alpha runs from 0
     * (transparent) to 255 (opaque).
     */
    private void setTopAlpha(int alpha) {
        RL_top.setBackgroundColor(getResources().getColor(R.color.white));
        RL_top.getBackground().setAlpha(alpha);
        tv_title.setTextColor(Color.argb(alpha, 0, 0, 0));
    }

    private void showShare() {
        // Requests storage read access; the share screen opens only from onGranted. The empty
        // string fills the placeholder in the permission_request text.
        permissionRequestUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                String.format(getString(R.string.permission_request), ""));
    }

    private void showDialog() {
        // todayPoints travels in the dialog's argument bundle; this activity registers itself for
        // the confirm click.
        SignSuccessDialog mSignSuccessDialog = SignSuccessDialog.newInstance(todayPoints);
        mSignSuccessDialog.setOnClickEnterListener(this);
        mSignSuccessDialog.show(mFragmentManager, "SignSuccessDialog");
    }

    @Override
    public void onClickEnter() {
        showShare();
    }
}
