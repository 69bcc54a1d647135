/*
 * Runs the main settings screen. The two mobile-network switches are read from SettingConfigDao
 * and written straight back on every toggle. Login state decides whether the logout row or the
 * login button is visible. Cache size comes from DataCleanManager and is recomputed after
 * clearing. loadData asks the server for the latest version. When it finds a newer release marked
 * for upgrade, it stores the raw reply in updata and sets updataStatus to 1. The version row's
 * click handler reads both fields later to open NewUpGradeActivity, so that click does nothing
 * until the check has succeeded.
 */
package com.obnonix.app.View.App.Setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.app.Common.DataCleanManager;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.DP.PackageUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.SQL.SettingConfig;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.AboutActivity;
import com.obnonix.app.View.App.NewUpGradeActivity;
import com.obnonix.app.View.Dialog.CommonDialog;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity;
import com.suke.widget.SwitchButton;

import leo.work.support.Base.Activity.BaseActivity;

import org.json.JSONObject;

//设置
public class NewSettingActivity extends BaseActivity {
    private LinearLayout LL_back;//返回
    private RelativeLayout RL_nickName;//昵称
    private RelativeLayout RL_clear_cache;//清除缓存
    private RelativeLayout RL_account_setting;//账号设置
    private RelativeLayout RL_logout;//退出登录
    private RelativeLayout RL_about_app;//关于App

    private RelativeLayout RL_version;
    private SwitchButton sb_play;//使用移动网络播放
    private SwitchButton sb_download;//使用移动网络下载
    private TextView tv_cache;//已缓存
    private TextView tv_version;//当前版本
    private TextView tv_version_update;
    /**
     * 0 until the version check finds a newer upgradable release, then 1; nothing resets it back
     * to 0.
     */
    private int updataStatus = 0;
    /**
     * Raw JSON text of the version reply, passed unchanged as the "msg" extra to the upgrade
     * screen.
     */
    private String updata="";
    private ImageView iv_version_update;
    private Button bt_setting_new_login;//新登录

    /**
     * Convenience entry point; it adds no extras, so callers only need an Activity to launch from.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, NewSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        LL_back = findViewById(R.id.LL_back);
        RL_nickName = findViewById(R.id.RL_nickName);
        RL_clear_cache = findViewById(R.id.RL_clear_cache);
        RL_account_setting = findViewById(R.id.RL_account_setting);
        RL_logout = findViewById(R.id.RL_logout);
        RL_about_app = findViewById(R.id.RL_about_app);
        RL_version = findViewById(R.id.RL_version);
        sb_play = findViewById(R.id.sb_play);
        sb_download = findViewById(R.id.sb_download);
        tv_cache = findViewById(R.id.tv_cache);
        tv_version = findViewById(R.id.tv_version);
        tv_version_update = findViewById(R.id.tv_version_update);
        iv_version_update = findViewById(R.id.iv_version_update);
        bt_setting_new_login = findViewById(R.id.bt_setting_new_login);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The views used here are assigned in initData, so initData must have run first. With no
        // stored config (null), both switches keep the checked state from the layout.
        SettingConfig settingConfig = SettingConfigDao.getSetting();
        if (settingConfig != null) {
            sb_play.setChecked(settingConfig.isAllowPlayWithMobileNetwork());
            sb_download.setChecked(settingConfig.isAllowDownloadWithMobileNetwork());
        }
        // Visibility is decided once here. A login or logout that happens while this screen stays
        // open does not swap the two controls.
        if (NewUserData.INSTANCE.getLoginState()) {
            RL_logout.setVisibility(View.VISIBLE);
            bt_setting_new_login.setVisibility(View.GONE);
        } else {
            RL_logout.setVisibility(View.GONE);
            bt_setting_new_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        try {
            // If sizing throws, the error is only logged and tv_cache keeps its layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(context);
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_version.setText("当前版本：" + PackageUtils.getVersionName(context));
        // 获取最新版本
        NewCommonNet.GetVersion(context, new NewCommonNet.onVersionCallBack() {
            @Override
            public void onSuccess(int code, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Only a "data" field whose text is not "null" is examined. If the field is
                    // missing or is not an object, a JSONException is thrown and swallowed below,
                    // which leaves updataStatus at 0.
                    if (!jsonObject.getString("data").equals("null") && jsonObject.getString("data") != null) {
                        // Both conditions must hold. For example, with a server versionCode of 12,
                        // an installed code of 11 and hasUpgrade 1, the badge shows and the state
                        // is saved. The same codes with hasUpgrade 0 hide the badge and leave
                        // updataStatus at 0.
                        if (jsonObject.getJSONObject("data").getInt("versionCode") > PackageUtils.getVersionCode(activity) && jsonObject.getJSONObject("data").getInt("hasUpgrade") == 1) {
                            iv_version_update.setVisibility(View.VISIBLE);
                            tv_version_update.setVisibility(View.VISIBLE);
                            updataStatus = 1;
                            updata = msg;
                        } else {
                            iv_version_update.setVisibility(View.GONE);
                            tv_version_update.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored) {

                }

            }

            // A failed check changes nothing, so the badge stays as laid out and the version row
            // stays inert.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RL_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time. A signed-out user is sent to LoginNewActivity
                // instead of the profile screen.
                if (NewUserData.INSTANCE.getLoginState()) {
                    jumpToActivity(NewUserInfoActivity.class);
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }

            }
        });

        RL_account_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the nickname row: AccountSettingActivity assumes a signed-in user,
                // so signed-out users get the login screen.
                if (NewUserData.INSTANCE.getLoginState()) {
                    jumpToActivity(AccountSettingActivity.class);
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });

        RL_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Compares the formatted size string exactly. Only "0KB" counts as empty; any
                    // other text, such as "0.5KB", opens the confirm dialog.
                    if (DataCleanManager.getTotalCacheSize(context).equals("0KB")) {
                        Toast.makeText(NewSettingActivity.this.context, "缓存数据已经为空啦", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonDialog commonDialog = new CommonDialog();
                        commonDialog.setData("确定清理缓存吗？", "", new CommonDialog.OnCommonDialogCallBack() {
                            @Override
                            public void onSuccess() {
                                // The cache is cleared only after the user confirms. The size is
                                // then measured again rather than assumed to be zero, and the new
                                // value is written to tv_cache.
                                DataCleanManager.clearAllCache(context);
                                try {
                                    String totalCacheSize1 = DataCleanManager.getTotalCacheSize(context);
                                    tv_cache.setText(totalCacheSize1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(context, "清理缓存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        commonDialog.showDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RL_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = new CommonDialog();
                commonDialog.setData("确定退出登录吗？", "", new CommonDialog.OnCommonDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        // Local logout happens only on confirmation, and the screen closes right
                        // after, so its login-dependent views are never refreshed here.
                        DPUtils.logout(context);
                        finish();
                    }
                });
                commonDialog.showDialog(activity);

            }
        });

        bt_setting_new_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginNewActivity.class);
                startActivity(intent);
            }
        });

        // Each toggle is persisted immediately with no confirmation; the stored value is what
        // initViews reads on the next open.
        sb_play.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SettingConfigDao.setAllowPlayWithMobileNetwork(isChecked);
            }
        });

        sb_download.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SettingConfigDao.setAllowDownloadWithMobileNetwork(isChecked);
            }
        });

        RL_about_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.startFrom(activity);
            }
        });

        RL_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While updataStatus is 0, either because no check has finished yet or because no
                // upgrade was found, the tap is ignored.
                if (updataStatus == 1) {
                    Intent intent1 = new Intent(NewSettingActivity.this.context, NewUpGradeActivity.class);
                    intent1.putExtra("msg", updata);
                    NewSettingActivity.this.startActivity(intent1);
                }

            }
        });

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_setting_new;
    }
}
