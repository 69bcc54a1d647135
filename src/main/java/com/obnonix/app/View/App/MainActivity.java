/*
 * Hosts the app's main screen: two tabs sharing one frame, a mini audio player bar at the bottom,
 * and a set of popup dialogs. initData sets the JPush notification style, registers on EventBus,
 * creates the fragments, runs the version check and restores the token from the "NewUserData"
 * preferences; initViews then builds the alert dialog and requests the advertisement, and loadData
 * binds the audio and download services and runs two more upgrade checks. Each onResume reloads
 * login state from preferences and, when logged in, refreshes the unread marker and user data and
 * may schedule the WeChat binding dialog through the handler. The player bar is driven by
 * EventBus: incoming AudioInfo objects set icon_status, while AppConfig from AppConfigDao supplies
 * the title, image and times shown. WeChat binding runs as a chain from the bind dialog to
 * wechatLogin, the SDK, and then the event handlers, with isShow and wxisShow recording which
 * dialog is on screen.
 */
package com.obnonix.app.View.App;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.bratafen.stint.CurrencyTool.Utils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.obnonix.app.App.MyApp;
import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.Talk;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.AdvertisingModel;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.DP.PackageUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.CheckCodeEvent;
import com.obnonix.app.Model.Event.GoToIndexEvent;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.Event.NewWechatLoginSuccessEvent;
import com.obnonix.app.Model.Event.NewWechatNotRegisterEvent;
import com.obnonix.app.Model.Event.NotificationCloseEvent;
import com.obnonix.app.Model.Event.NotificationNextEvent;
import com.obnonix.app.Model.Event.NotificationPlayEvent;
import com.obnonix.app.Model.Event.PlayBarShowEvent;
import com.obnonix.app.Model.Event.RefreshViewEvent;
import com.obnonix.app.Model.Event.StatusEvent;
import com.obnonix.app.Model.Event.VipStatusChangeEvent;
import com.obnonix.app.Model.Event.WeChatPayEvent;
import com.obnonix.app.Model.JPushEvent;
import com.obnonix.app.Model.NotificationModel;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.Model.UserRefresh;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.Service.AudioService;
import com.obnonix.app.Service.DownloadService;
import com.obnonix.app.View.App.Setting.NewSettingActivity;
import com.obnonix.app.View.Find.FindFragment;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.Index.IndexFragment;
import com.obnonix.app.View.My.DownloadActivity;
import com.obnonix.app.View.My.Fans.FansActivity;
import com.obnonix.app.View.My.HistoryActivity;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.MyNewFragment1;
import com.obnonix.app.View.My.NewInvite.NewInviteActivity;
import com.obnonix.app.View.My.NewNotice.NewNoticeActivity;
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity;
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity;
import com.obnonix.app.Widget.CustomRoundAngleImageView;
import com.obnonix.app.Widget.DPAlertDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Service.BaseService;
import leo.work.support.Support.ServiceSupper;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Tab bar views. Index 0 is the first tab and index 1 the second, and the same index picks the
     * image from icon_show/icon_hide and the tag from fragment_tag, so all five arrays must keep
     * the same length.
     */
    private LinearLayout[] ll = new LinearLayout[2];
    private ImageView[] iv = new ImageView[2];
    private TextView[] tv = new TextView[2];

    /**
     * Built in initViews and reused by check() for the notice that the account is logged in on
     * another device.
     */
    private DPAlertDialog dialog;

    /**
     * Created once in initData. The tab switch in selectFragment only hands indexFragment and
     * myFragment to the base class.
     */
    private IndexFragment indexFragment;
    private FindFragment findFragment;
    private MyNewFragment1 myFragment;

    private AdvertisingModel model;

    /**
     * Created and registered in initData; wechatLogin sends the auth request through this
     * instance, while its install check asks MyApp's instance.
     */
    private IWXAPI api;
    //正在播放的音频
    private AudioInfo audioInfo;

    //播放器时间转换
    private SimpleDateFormat formatter;
    //播放Icon动画
    private AnimationDrawable animaition;
    //最近一次音频指令
    private AudioEvent event;

    /**
     * Slide distance for hiding the player bar, computed in initData from 68dp.
     */
    private float playBarHight;
    /**
     * Tracks the bar's slide state so playBarChangeStatus starts an animation only when the state
     * actually changes.
     */
    private boolean isShowPlayBar = true;

    /**
     * ButterKnife-bound views. initData already reads iv_AudioPlayLoading, so binding has to be
     * complete before initData runs.
     */
    @BindView(R.id.LL_Search)
    LinearLayout LL_Search;

    @BindView(R.id.iv_Search)
    ImageView iv_Search;
    @BindView(R.id.iv_Setting)
    ImageView iv_Setting;
    /**
     * Badge-capable message icon: initCheckNew swaps its image to show the unread state, and
     * isShowMessagePoint adds a circle badge.
     */
    @BindView(R.id.iv_Message)
    BGABadgeImageView iv_Message;

    @BindView(R.id.iv_History)
    ImageView iv_History;
    @BindView(R.id.iv_Download)
    ImageView iv_Download;

    /**
     * The mini player bar. hasShowPlayBar decides its visibility from the stored audio config, and
     * playBarChangeStatus slides it up or down.
     */
    @BindView(R.id.LL_Play)
    LinearLayout LL_Play;
    @BindView(R.id.iv_AudioImage)
    ImageView iv_AudioImage;
    @BindView(R.id.iv_AudioPlay)
    ImageView iv_AudioPlay;
    /**
     * Its background is the looping AnimationDrawable started in initData; showIconStatus swaps
     * between this view and iv_AudioPlay.
     */
    @BindView(R.id.iv_AudioPlayLoading)
    ImageView iv_AudioPlayLoading;
    @BindView(R.id.iv_AudioNext)
    ImageView iv_AudioNext;
    @BindView(R.id.iv_AudioClose)
    ImageView iv_AudioClose;
    /**
     * Clicking this closes audio locally and also posts NotificationCloseEvent, which this
     * activity receives itself, so the close command and bar refresh happen twice.
     */
    @BindView(R.id.ll_AudioClose)
    LinearLayout ll_AudioClose;
    @BindView(R.id.tv_AudioTitle)
    TextView tv_AudioTitle;
    @BindView(R.id.tv_AudioTime)
    TextView tv_AudioTime;

    //icon icon_status 0 显示播放按钮(未播放)
    //                 1 loading show
    //                 2 显示暂停按钮(播放中)
    private int icon_status = 0;

    /**
     * Selected and unselected images per tab: tab 0 uses the "find" pair and tab 1 the "my" pair.
     */
    private int[] icon_show = {R.mipmap.ic_ab_new_find_red,R.mipmap.ic_ab_new_my_red};
    private int[] icon_hide = {R.mipmap.ic_ab_new_find_gray,R.mipmap.ic_ab_new_my_gray};
    /**
     * Tags handed to the base class's selectFragment and compared with mFragmentTAG in
     * recoveryFragmet and in the search clicks.
     */
    private String[] fragment_tag = {"index","my"};

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The tab views are looked up by id here. initListener attaches clicks to these arrays, so
        // it depends on them being filled first.
        ll[0] = findViewById(R.id.LL_1);
        ll[1] = findViewById(R.id.LL_2);

        iv[0] = findViewById(R.id.iv_1);
        iv[1] = findViewById(R.id.iv_2);

        tv[0] = findViewById(R.id.tv_1);
        tv[1] = findViewById(R.id.tv_2);

        // Logs the same "r|"-prefixed pseudo ID that setUserTags sends to JPush as a tag.
        Log.d("DPUUID", "r|" + PackageUtils.getNewUniquePsuedoID());
        /**
         * 推送通知样式
         */
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        // FLAG_AUTO_CANCEL removes the notification once it is tapped; FLAG_SHOW_LIGHTS together
        // with DEFAULT_LIGHTS below lets the LED blink.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        // Installed as the JPush default, so any push without its own builder uses this icon and
        // these sound, vibration and light settings.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        // Registered here and unregistered in onDestroy. Every @Subscribe method below depends on
        // this call, and a pending sticky JPushEvent is delivered to onJPushNotificationOpen as
        // soon as it runs.
        EventBus.getDefault().register(this);

        // Converts 68dp to pixels; for example, at density 3.0 this gives 204px.
        playBarHight = A2BSupport.dp2px(context, 68);
        // The cast requires the loading view's background to be an AnimationDrawable.
        // setOneShot(false) makes it loop, and it keeps running from here on even while the view
        // is hidden.
        animaition = (AnimationDrawable) iv_AudioPlayLoading.getBackground();
        animaition.setOneShot(false);  //设置为循环播放
        animaition.start();

        // All fragments are created eagerly. Starting mFragmentTAG at "index" makes the first
        // onResume, through recoveryFragmet, show tab 0.
        indexFragment = new IndexFragment();
        findFragment = new FindFragment();
        myFragment = new MyNewFragment1();
        mFragmentTAG = fragment_tag[0];

        // Runs once per activity creation; see initVersion for the condition that opens the
        // upgrade screen.
        initVersion();

        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Token and bind state are restored only when "islogin" is true. A missing wxBindState
        // defaults to 1, the value set after a successful binding, so onResume will not schedule
        // the bind prompt for it. The login flag itself is copied into NewUserData later, in
        // onResume.
        SharedPreferences preferences = getSharedPreferences("NewUserData", MODE_PRIVATE);
        if (preferences.getBoolean("islogin", false)) {
            NewUserData.INSTANCE.setToken(preferences.getString("token", ""));
            NewUserData.INSTANCE.setWxBindState(preferences.getInt("wxBindState",1));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Built before the advertisement request so that later event handlers find the dialog
        // ready.
        dialog = new DPAlertDialog(activity).builder();
        showAdvertisingDialog();
    }

    @Override
    protected void loadData() {
        // Both services are bound with empty callbacks. This activity sends playback commands as
        // AudioEvent posts instead, and gets state back as AudioInfo events.
        new ServiceSupper(activity,context).bindService(AudioService.class, new BaseService.CallBack() {
            @Override
            public void ServiceToUser(Object... objects) {

            }
        });

        new ServiceSupper(activity, context).bindService(DownloadService.class, new BaseService.CallBack() {
            @Override
            public void ServiceToUser(Object... objects) {

            }
        });

        // Opens UpGradeActivity only when the server version is strictly greater than the
        // installed version code; an equal or lower version and any failure leave the screen
        // alone.
        CommonNet.checkUp(context, new CommonNet.OnCheckUpCallBack() {
            @Override
            public void onSuccess(UpGradeModel model_upgrade) {
                if (model_upgrade.getVersion() > Tool.getAppVersionCode(context)) {
                    Intent intent = new Intent(context, UpGradeActivity.class);
                    intent.putExtra("upGradeModel", model_upgrade);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

        // Queries the LeanCloud OPEN_STATUS table by name. Only when the first matching row has
        // openstatus false does it open UpGradeActivity with UpGradeModel(1); true, an error or an
        // empty result does nothing.
        AVQuery<AVObject> avQuery = new AVQuery<>("OPEN_STATUS");
        avQuery.whereEqualTo("name", "波波来了");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException avException) {
                if (avException == null && !list.isEmpty()) {
                    boolean b = (boolean) list.get(0).get("openstatus");
                    if (b){
                        return;
                    }else {
                        Intent intent = new Intent(context, UpGradeActivity.class);
                        intent.putExtra("upGradeModel", new UpGradeModel(1));
                        startActivity(intent);
                    }
                } else {
                    return;
                }

            }
        });
    }

    /**
     * bindWxDialog is created by showWindow and useBindWxDialog by showWXWindow. Both are
     * non-cancelable, so only the event handlers and buttons below close them.
     */
    private AlertDialog bindWxDialog;
    private AlertDialog useBindWxDialog;

    /**
     * isShow is true from the moment onResume schedules the bind dialog until binding ends;
     * wxisShow is set once the "already bound elsewhere" dialog has been shown.
     */
    private boolean isShow = false;
    private boolean wxisShow = false;

    @SuppressLint("WrongConstant")
    private void showWindow() {
        // Asks the logged-in user to bind WeChat. The dialog cannot be dismissed by back or an
        // outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bindwx, null);

        Button bt_bingwx_bind = view.findViewById(R.id.bt_bingwx_bind);

        bindWxDialog = builder.create();
        bindWxDialog.setCanceledOnTouchOutside(false);
        bindWxDialog.setCancelable(false);
        // A transparent window background lets only the shape drawn by the inflated layout show.
        Objects.requireNonNull(bindWxDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        bindWxDialog.show();
        // The content view is set after show(), because showing an AlertDialog runs its own
        // content setup, which would replace a view set earlier.
        Objects.requireNonNull(bindWxDialog.getWindow()).setContentView(view);

        // The button only starts WeChat authorization; the dialog stays open until the server
        // answer arrives in onWeChetNotRegisterEvent or onWeChetLogin.
        bt_bingwx_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });

    }

    @SuppressLint("WrongConstant")
    private void showWXWindow(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bindwx_other, null);

        Button bt_bingw_other_wxbind = view.findViewById(R.id.bt_bingw_other_wxbind);
        TextView tv_bingw_other_login = view.findViewById(R.id.tv_bingw_other_login);
        TextView tv_bingw_other_phone = view.findViewById(R.id.tv_bingw_other_phone);

        String phone = "";
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject data = jsonObject.getJSONObject("data");
            phone = data.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 手机号中间四位打码
        if (phone.length() >= 11) {
            // Masks the middle four digits, e.g. "12345678901" becomes "123****8901". Characters
            // past index 10 are dropped, and numbers shorter than 11 characters are shown as they
            // are.
            tv_bingw_other_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        } else {
            tv_bingw_other_phone.setText(phone);
        }

        // Built with the same non-cancelable, transparent setup as showWindow, with the content
        // set after show() for the same reason.
        useBindWxDialog = builder.create();
        useBindWxDialog.setCanceledOnTouchOutside(false);
        useBindWxDialog.setCancelable(false);
        Objects.requireNonNull(useBindWxDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        useBindWxDialog.show();
        Objects.requireNonNull(useBindWxDialog.getWindow()).setContentView(view);

        // Lets the user retry authorization with a different WeChat account.
        bt_bingw_other_wxbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });
        // Switches to another login: closes the dialog, opens the login screen, clears the
        // in-memory session and the stored one (islogin false, wxBindState 0, empty token), resets
        // the agent level to 1, and finishes this activity.
        tv_bingw_other_login.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onClick(View v) {
                useBindWxDialog.dismiss();
                Intent intent = new Intent(activity, LoginNewActivity.class);
                startActivity(intent);

                NewUserData.INSTANCE.clearData();
                SharedPreferences.Editor islogin = getSharedPreferences("NewUserData", MODE_PRIVATE).edit();
                islogin.putBoolean("islogin", false);
                islogin.putInt("wxBindState",0);
                islogin.putString("token", "");
                // commit() writes synchronously, so the cleared session is on disk before the
                // activity finishes.
                islogin.commit();

                NewUserData.INSTANCE.setAgentLevel(1);
                finish();
            }
        });

    }

    /**
     * 微信登录
     */

    private void wechatLogin() {
        // Without the WeChat app installed the request cannot be sent, so the method shows a toast
        // and stops.
        if (!MyApp.getIWXAPI().isWXAppInstalled()) {
            Talk.talkShort(context, getString(R.string.wxApp_not_installed));
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user-info scope; the WeChat SDK returns the state string
        // unchanged with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    @Subscribe
    public void onWeChetNotRegisterEvent(NewWechatNotRegisterEvent event) {
        if (NewUserData.INSTANCE.getLoginState() && !(NewUserData.INSTANCE.getWxBindState() == 1)) {
            NewCommonNet.WxBinding(activity, NewUserData.INSTANCE.getToken(), event.getNeedBind(), new NewCommonNet.OnGetWxBindingCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int code, String msg) {
                    // On success, closes whichever bind dialog its flag marks as shown, then
                    // records state 1 in memory and in preferences so onResume stops prompting.
                    Toast.makeText(activity, "微信绑定成功", Toast.LENGTH_SHORT).show();
                    if (isShow == true) {
                        bindWxDialog.dismiss();
                    }
                    if(wxisShow == true){
                        useBindWxDialog.dismiss();
                    }
                    isShow = false;
                    NewUserData.INSTANCE.setWxBindState(1);
                    SharedPreferences.Editor putInt = getSharedPreferences("NewUserData", MODE_PRIVATE).edit().putInt("wxBindState", 1);
                    putInt.commit();
                }

                @Override
                public void onLogin(int code, String msg) {
                    // The server rejected the session, so the user is logged out.
                    DPUtils.logout(context);
                }

                @Override
                public void onBound(int code, String msg) {
                    bindWxDialog.dismiss();
                    isShow = false;
                    NewUserData.INSTANCE.setWxBindState(3);
                    showWXWindow(msg);
                    wxisShow = true;
                }
            });
        }
    }

    @Subscribe
    public void onWeChetLogin(NewWechatLoginSuccessEvent event) {
        if (NewUserData.INSTANCE.getLoginState()) {
            if (NewUserData.INSTANCE.getWxBindState() == 0) {
                bindWxDialog.dismiss();
                NewUserData.INSTANCE.setWxBindState(3);
                isShow = false;
                showWXWindow(event.getMsg());
                wxisShow = true;
            } else if(NewUserData.INSTANCE.getWxBindState() == 3){
                bindWxDialog.dismiss();
                showWXWindow(event.getMsg());
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showWindow();
                    isShow = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void recoveryFragmet(String str) {
        super.recoveryFragmet(str);
        for (int i=0;i<fragment_tag.length;i++) {
            if(str.equals(fragment_tag[i])){
                selectFragment(i);
                return;
            }
        }
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < ll.length; i++) {
            // The anonymous listener needs an effectively final copy of the loop index.
            final int finalI = i;
            ll[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFragment(finalI);
                }
            });
        }

        iv_Message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notices require login; a logged-out user is sent to the login screen instead.
                if (NewUserData.INSTANCE.getLoginState()) {
                    Intent intent = new Intent(context, NewNoticeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });

        iv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                // Tells the search screen which tab it came from: 0 for "index", 1 for any other
                // tag.
                int type = mFragmentTAG.equals(fragment_tag[0])?0:1;
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });


        LL_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                int type = mFragmentTAG.equals(fragment_tag[0])?0:1;
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });

        iv_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History, like notices, requires login.
                if (NewUserData.INSTANCE.getLoginState()) {
                    HistoryActivity.startFrom(activity);
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });

        iv_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadActivity.startFrom(activity);
            }
        });

        iv_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewSettingActivity.class);
                startActivity(intent);
            }
        });

        LL_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page of the audio last stored in AppConfig; String2int converts
                // the stored string id.
                AppConfig config = AppConfigDao.getConfig();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", A2BSupport.String2int(config.getAudioId()));
                startActivity(intent);
            }
        });

        iv_AudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放、暂停
                clickAudioPlay();
            }
        });

        iv_AudioNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled by onNotificationNextEvent in this same activity, so the bar button and
                // the notification share one code path.
                EventBus.getDefault().post(new NotificationNextEvent());
            }
        });

        ll_AudioClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                clickAudioClose();
                EventBus.getDefault().post(new NotificationCloseEvent());
            }
        });
    }

    @Override
    protected void onResume() {
        // Order matters: restore the tab, refresh the bar from the stored audio, reload login
        // state from preferences (overwriting what is in memory), and only then make network calls
        // that need login.
        super.onResume();

        recoveryFragmet(mFragmentTAG);
        hasShowPlayBar();

        SharedPreferences preferences = getSharedPreferences("NewUserData", MODE_PRIVATE);
        //刷新状态     --刷新视图 --刷新用户数据
        NewUserData.INSTANCE.setLoginState(preferences.getBoolean("islogin", false));
        NewUserData.INSTANCE.setToken(preferences.getString("token", ""));

        // The first resume after install only clears the "firstlogin" flag, skipping the refresh
        // and bind prompt even when logged in; later resumes take the branch below.
        if (preferences.getBoolean("firstlogin", true)) {
            //首次安装仅关闭，不设置
            preferences.edit().putBoolean("firstlogin", false).commit();
        } else if (NewUserData.INSTANCE.getLoginState()) {
            initCheckNew();
            getUserInfo();
            // Schedules the bind dialog with a 1000 ms delay only for bind state 0. Setting isShow
            // right away stops repeated resumes within that second from queueing more dialogs.
            if (isShow == false && NewUserData.INSTANCE.getWxBindState() == 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
                isShow = true;
            }
        }
    }

    /**
     * 版本检查
     */
    private void initVersion() {
        // Opens NewUpGradeActivity only when data is present, its versionCode exceeds the
        // installed one, and hasUpgrade is 1. For example, server 12, local 11 and hasUpgrade 1
        // opens it, but hasUpgrade 0 does not.
        NewCommonNet.GetVersion(context, new NewCommonNet.onVersionCallBack() {
            @Override
            public void onSuccess(int code, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // A JSON null in "data" comes back from getString as the text "null", so that
                    // text is checked first. Any exception, such as a missing field, is swallowed
                    // and nothing opens.
                    if (!(jsonObject.getString("data").equals("null")) && jsonObject.getString("data") != null) {
                        if (jsonObject.getJSONObject("data").getInt("versionCode") > PackageUtils.getVersionCode(activity)
                                && jsonObject.getJSONObject("data").getInt("hasUpgrade") == 1) {
                            Intent intent = new Intent(context, NewUpGradeActivity.class);
                            intent.putExtra("msg", msg);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 红点更新
     */
    private void initCheckNew() {
        // Asks the server whether there are unread notices; data true switches to the red icon and
        // false to the normal one. A parse error leaves the icon unchanged.
        if (NewUserData.INSTANCE.getLoginState()) {
            NewCommonNet.NotifyReadhasNew(new NewCommonNet.OnNotifyReadhasNewCallBack() {
                @Override
                public void onFail(int code, String msg) {

                }

                @Override
                public void onSuccess(int code, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.getBoolean("data")) {
                            iv_Message.setImageResource(R.mipmap.icon_index_msg_new_red);
                        } else {
                            iv_Message.setImageResource(R.mipmap.icon_index_msg_new);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLogout(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        // Checks notifications on every start, including returns from other screens, so the badge
        // can appear without a restart.
        super.onStart();
        isShowMessagePoint();
    }

    /**
     * Status 0 shows indexFragment and 1 shows myFragment. Any other value skips the switch but
     * still reaches iconStatusChange, which then grays every icon.
     */
    public void selectFragment(int status) {
        switch (status) {
            case 0:
                selectFragment(R.id.mFrameLayout,indexFragment,fragment_tag[status]);
                break;
            case 1:
                selectFragment(R.id.mFrameLayout,myFragment,fragment_tag[status]);
                break;
        }

        iconStatusChange(status);
    }

    /**
     * 请求“我的”用户信息
     */
    private void getUserInfo() {
        // Refreshes user data only while logged in. A rejected session shows the logout prompt on
        // the root layout and posts RefreshViewEvent; other failures are ignored.
        if (NewUserData.INSTANCE.getLoginState()) {
            NewCommonNet.UserRefresh(activity, new NewCommonNet.OnUserInfoCallBack() {
                @Override
                public void onSuccess(int code, String msg) {
                    initUserData(msg);
                }

                @Override
                public void onLogin(int code, String msg) {
                    DPUtils.showLogout(activity,1,findViewById(R.id.rl_mian));
                    EventBus.getDefault().post(new RefreshViewEvent());
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    /**
     * Parses the refresh reply with Gson, persists the new token first, then copies each field
     * into NewUserData, so subscribers to RefreshViewEvent read the updated values.
     */
    private void initUserData(String msg) {
        Gson gson = new Gson();
        UserRefresh userRefresh = gson.fromJson(msg, UserRefresh.class);
        SharedPreferences.Editor edit = getSharedPreferences("NewUserData", MODE_PRIVATE).edit();
        edit.putString("token", userRefresh.getToken()).commit();

        NewUserData.INSTANCE.setToken(userRefresh.getToken());
        NewUserData.INSTANCE.setAgentLevel(userRefresh.getAgentLevel());
        NewUserData.INSTANCE.setAvatar(userRefresh.getAvatar());
        NewUserData.INSTANCE.setHardFanUpgrade(userRefresh.getHardFanUpgrade());
        NewUserData.INSTANCE.setHardFansUpgradeTarget(userRefresh.getHardFansUpgradeTarget());
        NewUserData.INSTANCE.setUserId(userRefresh.getId());
        NewUserData.INSTANCE.setIdentity(userRefresh.getIdentity());
        NewUserData.INSTANCE.setIntegral(userRefresh.getIntegral());
        NewUserData.INSTANCE.setIsVip(userRefresh.getIsVip());
        NewUserData.INSTANCE.setIsHardFans(userRefresh.getIsHardFans());
        NewUserData.INSTANCE.setNickname(userRefresh.getNickname());
        NewUserData.INSTANCE.setPhone(userRefresh.getPhone());
        NewUserData.INSTANCE.setPy(userRefresh.getPy());
        NewUserData.INSTANCE.setVipExpireTime(userRefresh.getVipExpireTime());
        NewUserData.INSTANCE.setWxid(userRefresh.getWxid());
        NewUserData.INSTANCE.setWxidEdit(userRefresh.getWxidEdit());
        EventBus.getDefault().post(new RefreshViewEvent());

        // Called directly with null, since setJPushAlias uses only NewUserData and ignores the
        // event; this keeps the JPush alias and tags in step with the refreshed user id.
        setJPushAlias(null);
    }

    /**
     * 更改选中的Icon
     */
    private void iconStatusChange(int status) {
        // Only the selected index gets its icon_show image; every other tab gets icon_hide.
        for (int i = 0; i < ll.length; i++) {
            if (i == status) {
                iv[i].setImageResource(icon_show[i]);
            } else {
                iv[i].setImageResource(icon_hide[i]);
            }
        }
        // Tab 0 shows the search bar, history and download; tab 1 hides them and shows settings.
        // On tab 1 LL_Search is INVISIBLE rather than GONE, so it still takes up its space.
        // iv_Search is hidden on both tabs.
        switch (status) {
            case 0:
                LL_Search.setVisibility(View.VISIBLE);
                iv_History.setVisibility(View.VISIBLE);
                iv_Download.setVisibility(View.VISIBLE);

                iv_Search.setVisibility(View.GONE);
                iv_Setting.setVisibility(View.GONE);
                break;
            case 1:
                LL_Search.setVisibility(View.INVISIBLE);
                iv_History.setVisibility(View.GONE);
                iv_Download.setVisibility(View.GONE);

                iv_Search.setVisibility(View.GONE);
                iv_Setting.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 隐藏所有fragment,显示FrameLayout的内容
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks allow this to run before initData has created the fragments.
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * 播放音频
     */
    private void clickAudioPlay() {
        // With no status yet, or status 0 or -1, it plays the audio stored in AppConfig. If a
        // previous AudioInfo exists, a seek to its progress is posted before the play command.
        // Status 2 pauses, status 3 resumes, and status 1 (loading) does nothing.
        if (audioInfo == null ||
                audioInfo.getStatus() == 0 ||
                audioInfo.getStatus() == -1) {
            AppConfig config = AppConfigDao.getConfig();

            if (audioInfo != null) {
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.seekToPositon, audioInfo.getProgress()));
            }

            // Integer.valueOf requires the stored duration string to be numeric.
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play, config.getAudioId() + "", config.getAudioUrl(), config.getAudioTitle(),
                    config.getAudioImage(), Integer.valueOf(config.getAudioLong())));
        } else if (audioInfo.getStatus() == 2) {
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.pause));
        } else if (audioInfo.getStatus() == 3) {
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.continuePlay));
        }
    }

    /**
     * 关闭音频
     */
    private void clickAudioClose() {
        // Posts the close command, then rebuilds the bar from AppConfig, which also decides
        // whether the bar stays visible.
        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
        hasShowPlayBar();
    }

    @Subscribe
    public void playBarChangeStatus(PlayBarShowEvent event) {

        // translationY 0 brings the bar back; translationY playBarHight pushes it down by its own
        // height. Each change animates over 300 ms with a decelerating curve.
        if (event.isShow()) {
            if (!isShowPlayBar) {
                isShowPlayBar = true;
                LL_Play.animate().translationY(0f).setDuration(300).setInterpolator(new DecelerateInterpolator());
            }
        } else {
            if (isShowPlayBar) {
                isShowPlayBar = false;
                LL_Play.animate().translationY(playBarHight).setDuration(300).setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent event) {
        // Keeps the most recent command and refreshes the bar. This activity receives the
        // AudioEvents it posts itself, so each of its own clicks also passes through here.
        this.event = event;
        hasShowPlayBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(WeChatPayEvent event) {
        // Code 0 means the payment succeeded, so user data (for example VIP state) is refreshed;
        // other codes are ignored.
        if (event.getCode() == 0) {
            getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToIndexEvent(GoToIndexEvent event) {
        selectFragment(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfo info) {
        // The latest AudioInfo is always cached for clickAudioPlay, but the views are updated only
        // while hasFront is true.
        audioInfo = info;
        if (hasFront) {
            // Times are milliseconds, e.g. progress 65000 and length 180000 give "01:05/03:00".
            tv_AudioTime.setText(getTime(info.getProgress()) + "/" + getTime(info.getAudioLong()));

            // Statuses 0, -1 and 3 show the play icon, 1 the loading animation, and 2 the pause
            // icon. The icon_status guard avoids reloading images on every progress update, and
            // the bar is refreshed only on a change into state 1 or 2.
            switch (info.getStatus()) {
                case 0:
                case -1:
                case 3:
                    if (icon_status != 0) {
                        icon_status = 0;
                        showIconStatus();
                    }
                    break;
                case 1:
                    if (icon_status != 1) {
                        icon_status = 1;
                        showIconStatus();
                        hasShowPlayBar();
                    }
                    break;
                case 2:
                    // Playback can start while the bar is hidden, so state 2 makes it visible
                    // again.
                    if (LL_Play.getVisibility() == View.GONE) {
                        LL_Play.setVisibility(View.VISIBLE);
                    }
                    if (icon_status != 2) {
                        icon_status = 2;
                        showIconStatus();
                        hasShowPlayBar();
                    }
                    break;
            }
        }
    }

    public void showIconStatus() {
        // 0 shows the play image, 1 hides it behind the loading animation, and 2 shows the pause
        // image; any other value changes nothing.
        switch (icon_status) {
            case 0:
                iv_AudioPlay.setVisibility(View.VISIBLE);
                iv_AudioPlayLoading.setVisibility(View.GONE);
                GlideUtils.load(context, R.mipmap.icon_audiobar_play, iv_AudioPlay);
                break;
            case 1:
                iv_AudioPlay.setVisibility(View.GONE);
                iv_AudioPlayLoading.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_AudioPlay.setVisibility(View.VISIBLE);
                iv_AudioPlayLoading.setVisibility(View.GONE);
                GlideUtils.load(context, R.mipmap.icon_audiobar_paus, iv_AudioPlay);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationCloseEvent(NotificationCloseEvent event) {
        clickAudioClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationNextEvent(NotificationNextEvent event) {
        // With no next item in the play list nothing happens. Otherwise the next book's fields are
        // posted as a play command and the bar is refreshed.
        BookDetailModel next = PlayListDao.getNext();
        if (next == null) return;
        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play, next.getBookId(), next.getUrl(), next.getFit(),
                next.getImage(), Integer.valueOf(next.getTimes())));
        hasShowPlayBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationPlayEvent(NotificationPlayEvent event) {
        clickAudioPlay();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJPushNotificationOpen(JPushEvent event) {
        // Push type "18" refreshes user data; every other type opens the notice list.
        if (event.getType().equals("18")) {
            getUserInfo();
        } else {
            Intent intent = new Intent(activity, NewNoticeActivity.class);
            activity.startActivity(intent);
        }
        /**
         * 删除EventBus粘性事件
         * */
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void hasShowPlayBar() {
        // A null or empty stored audio id hides the bar. Otherwise image, title and stored
        // progress/length are shown, and the next button appears only when the play list has a
        // next item.
        AppConfig config = AppConfigDao.getConfig();

        if (config.getAudioId() == null || config.getAudioId().equals("")) {
            LL_Play.setVisibility(View.GONE);
        } else {
            LL_Play.setVisibility(View.VISIBLE);

            GlideUtils.load(context, config.getAudioImage(), iv_AudioImage);
            tv_AudioTitle.setText(config.getAudioTitle());
            tv_AudioTime.setText(getTime(config.getAudioProgress()) + "/" + getTime(config.getAudioLong()));
            iv_AudioNext.setVisibility(PlayListDao.getNext() == null ? View.GONE : View.VISIBLE);
        }
    }

    public String getTime(long time) {
        // Lazily created and reused. The GMT zone keeps a millisecond duration from picking up the
        // device's offset. Hours are not shown: 3599000 gives "59:59", and 3600000 wraps to
        // "00:00".
        if (formatter == null) {
            formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        return formatter.format(time);
    }

    private void isShowMessagePoint() {
        CommonNet.getNotifications(new CommonNet.OnGetNotificationsCallBack() {
            @Override
            public void onSuccess(List<NotificationModel> list) {

                // The first notification with status 0 adds the circle badge and ends the loop.
                // This method only adds the badge and never removes it.
                for (NotificationModel model_temp : list) {
                    if (model_temp.getStatus() == 0) {
                        iv_Message.showCirclePointBadge();
                        return;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Subscribe
    public void check(CheckCodeEvent event) {
        // Code 4 refreshes user data. Code 5 logs out locally, calls jumpToActivity for this
        // screen, closes audio and shows a notice whose positive button opens LoginActivity while
        // the negative one just closes it. Other codes are ignored.
        if (event.getCode() == 4) {
            getUserInfo();
        } else if (event.getCode() == 5) {
            UserModelDao.logout();
            jumpToActivity(MainActivity.class);
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
            dialog.setGone()
                    .setTitle("提示", "#000000", 18)
                    .setMsg("当前账户已在其他设备登录", "#000000", 16)
                    .setPositiveButton("重新登陆", 16, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginActivity.startFrom(activity);
                        }
                    })
                    .setNegativeButton("确定", 16, null)
                    .show();
        }

    }

    /**
     * 设置用户状态
     * */
    @Subscribe
    public void setStatus(StatusEvent event) {
        // Keeps the status and re-posts it as a sticky VipStatusChangeEvent, so subscribers that
        // register later still receive the latest value.
        status = event.getStatus();
        EventBus.getDefault().postSticky(new VipStatusChangeEvent(status));
    }
    /**
     * 设置用户别名TAG
     * */
    @Subscribe
    public void setJPushAlias(LoginStatusEvent event) {
        // Logged in: JPush alias becomes the user id and the tags come from setUserTags, both with
        // sequence 666. Logged out: only the alias is deleted, and the tags stay as they were.
        if (NewUserData.INSTANCE.getLoginState()) {
            /**
             * 调用JPush API设置Alias
             */
            JPushInterface.setAlias(context, 666, NewUserData.INSTANCE.getUserId());
            JPushInterface.setTags(context,666,setUserTags());
        } else {
            JPushInterface.deleteAlias(context, 666);
        }
    }

    private static Set<String> setUserTags(){
        // A set holding one tag: the "r|"-prefixed pseudo device ID.
        Set<String> tags = new HashSet<String>();  //Set内不允许放入重复的tag
        tags.add("r|"+PackageUtils.getNewUniquePsuedoID());//推广标签
        return tags;
    }

    /**
     * Static, so it is shared by every instance and survives recreation. The Timer resets it on
     * its own thread 2000 ms after the first press.
     */
    private static boolean isExit = false;

    private void exitBy2Click() {
        // The first back press shows the toast and arms the flag; a second press within 2 seconds
        // ends the whole process with System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                public void run() {
                    isExit = false;
                }
            };
            timer.schedule(timerTask, 2000);

        } else {
            System.exit(0);
        }
    }

    /**
     * Stays -1 until the first StatusEvent arrives.
     */
    private int status = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back presses go only to exitBy2Click. super.onKeyDown is not called for any key, and
        // false is returned in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("WrongConstant")
    public void showSVIPDialog(String url){
        // Shows a centered popup over the root layout; its button opens NewInviteActivity with the
        // given url and closes the popup.
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_svip,null);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and wraps
        // its content's height. The final argument makes it focusable.
        final PopupWindow SvipWindow = new PopupWindow(view, -1, -2, true);//创建PopupWindow实例,-1，-2表示大小
        SvipWindow.showAtLocation((View) activity.findViewById(R.id.rl_mian), Gravity.CENTER, 0, 0);
        //弹出框背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting alpha 0.4 on the activity window dims it behind the popup, which is a separate
        // window. The dismiss listener puts alpha back to 1, so each popup below repeats this
        // pair.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        SvipWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        Button bt_svip_into = view.findViewById(R.id.bt_svip_into);
        TextView tv_svip_text1 = view.findViewById(R.id.tv_svip_text1);
        tv_svip_text1.setText("<波波来了>每月会拜访四位有结果的牛人，把这四位牛人的经营方法做成一本书，就是黑牌月刊。这本书会在每月5日给黑牌会员寄送。");

        bt_svip_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewInviteActivity.class);
                intent.putExtra("url",url);
                SvipWindow.dismiss();
                startActivity(intent);
            }
        });
    }


    @SuppressLint("WrongConstant")
    public void ApplyGroupChatWindow() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_applygroupchat,null);

        final PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);//创建PopupWindow实例,-1，-2表示大小
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_mian), Gravity.CENTER, 0, 0);
        //弹出框背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        EditText et_applygroupchat_wx = view.findViewById(R.id.et_applygroupchat_wx);
        TextView tv_applygroupchat_cancel = view.findViewById(R.id.tv_applygroupchat_cancel);
        TextView tv_applygroupchat_confirm = view.findViewById(R.id.tv_applygroupchat_confirm);
        TextView tv_applygroupchat_error = view.findViewById(R.id.tv_applygroupchat_error);

        tv_applygroupchat_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_applygroupchat_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wxaid = et_applygroupchat_wx.getText().toString();

                tv_applygroupchat_error.setVisibility(View.GONE);

                NewCommonNet.InsertWX(context, wxaid, new NewCommonNet.OnInsertWXCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        tv_applygroupchat_error.setVisibility(View.VISIBLE);
                        tv_applygroupchat_error.setText(msg);
                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onLogin(int code, String msg) {

                    }
                });

            }
        });
    }

    @SuppressLint("WrongConstant")
    public void SubmitGroupChatWindow() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_submitgroupchat,null);

        final PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);//创建PopupWindow实例,-1，-2表示大小
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_mian), Gravity.CENTER, 0, 0);
        //弹出框背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        TextView tv_submitgroupchat_cancel = view.findViewById(R.id.tv_submitgroupchat_cancel);
        TextView tv_submitgroupchat_confirm = view.findViewById(R.id.tv_submitgroupchat_confirm);

        tv_submitgroupchat_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_submitgroupchat_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCommonNet.SendJoinWX(context, new NewCommonNet.OnSendJoinWXCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        popupWindow.dismiss();
                        SuccesGroupChatWindow();
                    }
                });
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void SuccesGroupChatWindow() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_succesgroupchat,null);

        final PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);//创建PopupWindow实例,-1，-2表示大小
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_mian), Gravity.CENTER, 0, 0);
        //弹出框背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        Button bt_succesgroupchat_click = view.findViewById(R.id.bt_succesgroupchat_click);

        bt_succesgroupchat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void showStationDialog(final int type){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_station,null);

        final PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);//创建PopupWindow实例,-1，-2表示大小
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_mian), Gravity.CENTER, 0, 0);
        //弹出框背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        Button bt_station_becoming = view.findViewById(R.id.bt_station_becoming);
        ImageView iv_station_becoming_icon_clone =view.findViewById(R.id.iv_station_becoming_icon_clone);
        TextView tv_star_clone_daily_share_dialog_title = view.findViewById(R.id.tv_station_becoming_title);
        TextView tv_star_clone_daily_share_dialog_text = view.findViewById(R.id.tv_station_becoming_text);

        if(type==1){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你成为黑牌会员");
            tv_star_clone_daily_share_dialog_text.setText("填写您的详细收货地址\n我们将会给你寄送月刊福利");
            bt_station_becoming.setText("立即填写");
        }else if(type == 2){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你成为推广大使");
            tv_star_clone_daily_share_dialog_text.setText("立即获得分销权限，每感召一位会员立即获得20%的分润");
            bt_station_becoming.setText("确认");
        }else if(type == 3){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你成为站长");
            tv_star_clone_daily_share_dialog_text.setText("做站长你有六种赚钱方式且获得一次修改邀请码的权利");
            bt_station_becoming.setText("立即填写");
        }else if(type == 4){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你成为营销公司");
            tv_star_clone_daily_share_dialog_text.setText("收益上涨60%且\n获得一次修改邀请码的权利");
            bt_station_becoming.setText("立即填写");
        }else if(type == 5){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你获得\n《山顶牛人兵器库》");
            tv_star_clone_daily_share_dialog_text.setText("填写您的详细收货地址我们将会给你寄送");
            bt_station_becoming.setText("立即填写");
        }else if(type == 6){
            tv_star_clone_daily_share_dialog_title.setText("恭喜你成功邀请一名会员");
            tv_star_clone_daily_share_dialog_text.setText("填写您的详细收货地址我们将会给你寄送文字版《山顶牛人兵器库》");
            bt_station_becoming.setText("立即填写");
        }
        iv_station_becoming_icon_clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        bt_station_becoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Types 1, 5 and 6 go to address management, 2 to the invite screen, and 3 and 4
                // to user info. The popup is dismissed after the new screen starts.
                if(type ==1 || type ==5 || type ==6){
                    intent = new Intent(activity, NewAddressManageActivity.class);
                }else if (type == 2){
                    intent = new Intent(activity, NewInviteActivity.class);
                }else if (type == 3 || type == 4){
                    intent = new Intent(activity, NewUserInfoActivity.class);
                }

                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }
    public void showAdvertisingDialog(){
        // The advertisement request goes out only when Utils.INSTANCE.isFastDoubleClick() returns
        // true. A failed request shows the server message as a toast.
        if (Utils.INSTANCE.isFastDoubleClick()){
            NewCommonNet.GetAdvertising(new NewCommonNet.onGetAdvertisingCallBack() {
                @Override
                public void onSuccess(AdvertisingModel data) {
                    advertisingDialog(data);
                }

                @Override
                public void onSuccessShow() {

                }

                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void advertisingDialog(AdvertisingModel model){
        // Shows the advertisement image rounded in a non-cancelable dialog over a dimmed window,
        // and restores alpha when it closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_advertising, null);

        CustomRoundAngleImageView cv_advertising= view.findViewById(R.id.cv_advertising);
        ImageView iv_advertising_clone = view.findViewById(R.id.iv_advertising_clone);

        GlideUtils.loadRound(context,model.getPath(),cv_advertising);

        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // As in showWindow, the content view is set only after show().
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setContentView(view);

        cv_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens book detail with the course id, 2 opens address management with the
                // url, and 3 opens the fans screen with the url. Any other type just closes the
                // dialog.
                switch (model.getType()){
                    case 1:
                        Intent bookDetailIntent = new Intent(context, BookDetailActivity.class);
                        bookDetailIntent.putExtra("id", model.getCourseId());
                        activity.startActivity(bookDetailIntent);
                        break;
                    case 2:
                        Intent addressIntent = new Intent(context, NewAddressManageActivity.class);
                        addressIntent.putExtra("url", model.getUrl());
                        activity.startActivity(addressIntent);
                        break;
                    case 3:
                        Intent fansIntent = new Intent(context, FansActivity.class);
                        fansIntent.putExtra("url", model.getUrl());
                        activity.startActivity(fansIntent);
                        break;
                }
                dialog.dismiss();
            }
        });

        // The close icon is the only other way out, since back and outside taps are disabled.
        iv_advertising_clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
