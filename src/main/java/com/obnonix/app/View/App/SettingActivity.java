/*
 * Settings screen showing the signed-in user's name and three switches: sign-in reminder, playback
 * on mobile network and download on mobile network. Each switch is saved through SettingConfigDao
 * the moment it flips. The screen registers with the default EventBus in initData and unregisters
 * in onDestroy, so a posted LoginStatusEvent refreshes the name through updateUserInfo while the
 * screen lives. Tapping the name row opens user info when signed in, and login otherwise.
 */
package com.obnonix.app.View.App;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.SQL.SettingConfig;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.UserInfo.UserInfoActivity;
import com.suke.widget.SwitchButton;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

  private static final String TAG = "SettingActivity";

  @BindView(R.id.LL_back)
  LinearLayout LL_back; // 退出

  @BindView(R.id.RL_nickName)
  RelativeLayout RL_nickName; // 用户信息
  @BindView(R.id.tv_nickName)
  TextView tv_nickName;       // 用户名

  @BindView(R.id.sb_sign)
  SwitchButton sb_sign;       // 开关 提醒签到
  @BindView(R.id.sb_play)
  SwitchButton sb_play;       // 开关 非wifi下播放
  @BindView(R.id.sb_download)
  SwitchButton sb_download;   // 开关 非wifi下下载

  @BindView(R.id.RL_clear_download)
  RelativeLayout RL_clear_download;   // 清除下载缓存（未使用）

  @BindView(R.id.RL_fix_order)
  RelativeLayout RL_fix_order; // 未使用

  @BindView(R.id.RL_about_app)
  RelativeLayout RL_about_app; // 关于该软件

  // 启动该界面
  public static void startFrom(Activity activity) {
    activity.startActivity(new Intent(activity, SettingActivity.class));
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initData() {
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // 登录信息
    updateUserInfo(null);
    // 设置
    SettingConfig setting = SettingConfigDao.getSetting();
    // If no setting is stored, the switches keep the states from the layout.
    if (setting != null) {
      sb_sign.setChecked(setting.isRemindSign());
      sb_play.setChecked(setting.isAllowPlayWithMobileNetwork());
      sb_download.setChecked(setting.isAllowDownloadWithMobileNetwork());
    }
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void initListener() {
    // 退出
    LL_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // 用户信息
    RL_nickName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (UserModelDao.hasLogin()) {
          UserInfoActivity.startFrom(activity);
        } else {
          LoginActivity.startFrom(activity);
        }
      }
    });

    // 提醒签到
    sb_sign.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      // Every toggle writes straight to the dao; nothing else has to be saved.
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingConfigDao.setRemindSign(isChecked);
      }
    });

    // 非wifi下播放
    sb_play.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingConfigDao.setAllowPlayWithMobileNetwork(isChecked);
      }
    });

    // 非wifi下下载
    sb_download.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingConfigDao.setAllowDownloadWithMobileNetwork(isChecked);
      }
    });

    // 关于我们
    RL_about_app.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AboutActivity.startFrom(activity);
      }
    });
  }

  /**
   * Also called directly from initViews with a null event. The event is never read, only the
   * current login state. When signed in but no user model is stored, the label keeps its previous
   * text.
   */
  @Subscribe
  public void updateUserInfo(LoginStatusEvent event) {
    if (UserModelDao.hasLogin()) {
      UserModel userModel = UserModelDao.getUserModel();
      if (userModel != null) {
        tv_nickName.setText(userModel.getUsername());
      }
    } else {
      tv_nickName.setText("未登录");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Balances the register call in initData, so this activity no longer receives events after it
    // is destroyed.
    EventBus.getDefault().unregister(this);
  }
}
