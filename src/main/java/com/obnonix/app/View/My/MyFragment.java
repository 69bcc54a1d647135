/*
 * Drives the personal-account screen: a banner carousel, a profile header, a daily sign-in tile
 * and a grid of entries that open other screens. initData registers with EventBus and builds the
 * banner and the sign-in animation, loadData fetches the slides, and initListener wires every
 * click and the scroll gesture. Each onResume redraws the header and the sign-in tile from local
 * login state plus asynchronous CommonNet calls, and a LoginStatusEvent triggers the same header
 * redraw. Vertical swipes on the scroll view become PlayBarShowEvent posts so another component
 * can show or hide a play bar. The EventBus registration lasts until onDestroy.
 */
package com.obnonix.app.View.My;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.Event.PlayBarShowEvent;
import com.obnonix.app.Model.Event.VipStatusChangeEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.My.InviteFriends.InviteChargeActivity;
import com.obnonix.app.View.My.InviteFriends.PlatinumInviteChargeActivity;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.Points.PointsDetailActivity;
import com.obnonix.app.View.My.Sign.SignActivity;
import com.obnonix.app.View.My.UserInfo.UserInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.ToolSupport.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The BindView ids below resolve against the layout returned by setLayout, so these fields are
 * usable only once that view has been bound.
 */
public class MyFragment extends BaseFragment {

    private static final String TAG = "MyFragment";
    private static final String STATUS = "status";

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.LL_points)
    LinearLayout LL_points;

    @BindView(R.id.LL_sign)
    LinearLayout LL_sign;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_points)
    TextView tv_points;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.tv_vip)
    TextView tv_vip;

    @BindView(R.id.tv_vip_tip)
    TextView tv_vip_tip;

    @BindView(R.id.LL_download)
    LinearLayout LL_download;

    @BindView(R.id.LL_history)
    LinearLayout LL_history;

    @BindView(R.id.LL_collection)
    LinearLayout LL_collection;

    @BindView(R.id.RL_apply_vip)
    RelativeLayout RL_apply_vip;

    @BindView(R.id.iv_sign)
    ImageView iv_sign;

    @BindView(R.id.LL_invite_free)
    LinearLayout LL_invite_free;

    @BindView(R.id.LL_invite_charge)
    LinearLayout LL_invite_charge;

    @BindView(R.id.LL_my_medal)
    LinearLayout LL_my_medal;

    @BindView(R.id.LL_my_bookids)
    LinearLayout LL_my_bookids;

    @BindView(R.id.LL_help)
    LinearLayout LL_help;

    @BindView(R.id.LL_offline_activity)
    LinearLayout LL_offline_activity;

    @BindView(R.id.LL_account)
    LinearLayout LL_account;

    /**
     * Backs the banner; it is replaced wholesale when a fetch succeeds and is indexed by the
     * banner's click position, so it must stay the same list the banner is showing.
     */
    private List<SlideshowModel> slideshowModelList;

    /**
     * Wiggle animation on the sign-in icon, started or cancelled by updateSignView depending on
     * whether today's sign-in is done.
     */
    private AnimatorSet animatorSet;

    /**
     * Last status value delivered by a VipStatusChangeEvent.
     */
    private int status;

    @BindView(R.id.RL_vip_border)
    RelativeLayout RL_vip_border;

    @BindView(R.id.iv_invite_charge)
    ImageView iv_invite_charge;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.tv_invite_charge_text1)
    TextView tv_invite_charge_text1;

    @BindView(R.id.tv_invite_charge_text2)
    TextView tv_invite_charge_text2;

    private float mLast_Y;// 按下时的Y坐标
    private float mCurPosY;// 移动时的Y坐标

    private UpGradeModel upGradeModel;

    /**
     * Vertical distance of the last completed gesture, positive when the finger moved down the
     * screen.
     */
    private float value;

    /**
     * Creates the fragment with no arguments set on it.
     */
    public static MyFragment newInstance(int status) {
        MyFragment myFragment = new MyFragment();
        return myFragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in onDestroy; it also delivers any
        // sticky VipStatusChangeEvent straight to onVipStatusChange.
        EventBus.getDefault().register(this);
        // Built once and reused; updateSignView only starts or cancels this set, so it has to
        // exist before the first sign-in reply arrives.
        animatorSet = setAnimation(iv_sign);
        slideshowModelList = new ArrayList<>();
        // The banner begins with an empty list so it can start before any network data; getBanner
        // later swaps in real slides through update.
        banner.setImageLoader(new GlideUtils());
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置banner模式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImages(slideshowModelList);
        banner.start();
    }

    @Override
    protected void loadData() {
        // Only the banner is fetched here; profile and sign-in data are refreshed in onResume
        // instead, so they update every time the screen comes back to the front.
        getBanner();
    }

    @Override
    protected void initListener() {
        // Most entries below follow the same gate: when UserModelDao reports no login they open
        // LoginActivity instead of the target screen. The download, account, medal, offline,
        // assistant and help entries open their screens without that check.
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserModelDao.hasLogin()) {
                    UserInfoActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }


            }
        });

        // Tapping the name behaves exactly like tapping the avatar.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserModelDao.hasLogin()) {
                    UserInfoActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    PointsDetailActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    SignActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    CollectionActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DownloadActivity.startFrom(activity);
            }
        });

        LL_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    HistoryActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_invite_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    InviteChargeActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        LL_invite_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    PlatinumInviteChargeActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }

            }
        });

        RL_apply_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModelDao.hasLogin()) {
                    ApplyVIPActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }
            }
        });

        LL_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountActivity.startFrom(activity);
            }
        });

        LL_my_medal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MedalActivity.startFrom(activity);
            }
        });

        LL_offline_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineActivity.startFrom(activity);
            }
        });

        LL_my_bookids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssistantActivity.startFrom(activity);
            }
        });

        LL_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.startFrom(activity);
            }
        });

        /**
         * 监听滑动手势，控制播放条显示
         */
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false at the end lets the ScrollView still handle every event, so
                // scrolling works normally while the gesture is measured.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        mLast_Y = event.getY();
                        // Resetting the current position means a tap with no ACTION_MOVE yields a
                        // value of 0, which posts neither event.
                        mCurPosY = mLast_Y;
                        break;

                    // Each move overwrites the previous one, so the result depends only on where
                    // the gesture started and ended.
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: finger down at y=300 and lifted at y=450 gives 150, which is
                        // positive and above 100, so the play bar is shown; lifted at y=250 gives
                        // -50, inside the 100-pixel dead zone, so nothing is posted.
                        value = mCurPosY - mLast_Y;
                        if (value > 0 && Math.abs(value) > 100) {
                            // A long downward swipe asks for the play bar to appear; a long upward
                            // swipe asks for it to hide.
                            EventBus.getDefault().post(new PlayBarShowEvent(true));
                        } else if (value < 0 && Math.abs(value) > 100) {
                            EventBus.getDefault().post(new PlayBarShowEvent(false));
                        }
                        break;
                }
                return false;
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The slide's type picks the destination: 1 opens the book detail screen by
                // content id, 2 opens a web page by URL, 3 opens the web book screen by content
                // id, and any other type does nothing. The position indexes slideshowModelList, so
                // it relies on that list matching what the banner displays.
                switch (slideshowModelList.get(position).getType()) {
                    case 1:
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("id", slideshowModelList.get(position).getContentId());
                        activity.startActivity(intent);
                        break;

                    case 2:
                        Intent intent2 = new Intent(context, WebActivity.class);
                        intent2.putExtra("url", slideshowModelList.get(position).getUrl());
                        activity.startActivity(intent2);
                        break;

                    case 3:
                        Intent intent1 = new Intent(context, WebBookActivity.class);
                        intent1.putExtra("id", slideshowModelList.get(position).getContentId());
                        activity.startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * The API level annotation follows from updateLoginView, which calls getDrawable(int) on the
     * activity, a method available only from Lollipop.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        // Both refreshes run on every resume, so changes made in the login, sign-in or membership
        // screens show up when the user returns.
        super.onResume();
        updateLoginView();
        updateSignView();
    }

    /**
     * With no threadMode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void changeLoginStatus(LoginStatusEvent event) {
        updateLoginView();
    }


    /**
     * 更新签到图标样式
     */
    private void updateSignView() {
        // Asynchronous; the icon, label and animation change only when the reply arrives, and a
        // failure leaves the tile as it was.
        CommonNet.hasSign(new CommonNet.OnHasSignCallBack() {
            @Override
            public void onSuccess(boolean isSign) {
                // A finished sign-in stops the wiggle, so the icon only moves while sign-in is
                // still pending.
                if (isSign) {
                    iv_sign.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_sign));
                    tv_sign.setText("签到完成");
                    animatorSet.cancel();
                } else {
                    iv_sign.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_not_sign));
                    tv_sign.setText("签到有礼");
                    animatorSet.start();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * Builds a sequence of two TranslationX animators on the given view: the first shakes it
     * sideways, the second holds it at rest. AnimatorSet.setDuration applies 1000 ms to each
     * child, so that value, not the children's own, sets the length of each step.
     */
    private AnimatorSet setAnimation(View view) {

        ObjectAnimator translationX = null;
        // Keyframes 0, -20, 20, 0 move the view left, then right, then back to rest, so each cycle
        // ends where it began.
        translationX = ObjectAnimator.ofFloat(view, "TranslationX", 0, -20, 20, 0);

        translationX.setDuration(500);
        translationX.setRepeatCount(ValueAnimator.INFINITE);  // 无限循环


        ObjectAnimator translationX1;
        // All four keyframes are 0, so this step keeps the view still.
        translationX1 = ObjectAnimator.ofFloat(view, "TranslationX", 0, 0, 0, 0);

        translationX.setDuration(500);
        translationX1.setRepeatCount(ValueAnimator.INFINITE);  // 无限循环


        AnimatorSet animatorSet = new AnimatorSet();

        //组合动画 - 顺序播放
        animatorSet.playSequentially(translationX, translationX1);
        animatorSet.setDuration(1000);//设置动画时间

        return animatorSet;
    }

    /**
     * When logged out, every membership-related view is reset to the non-member look directly,
     * without asking the server; when logged in, name, avatar and points come from the stored user
     * and the membership look is left to status().
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateLoginView() {
        if (UserModelDao.hasLogin()) {
            UserModel userModel = UserModelDao.getUserModel();
            // If a login is reported but no stored user model is found, the header is left
            // unchanged.
            if (userModel != null) {
                GlideUtils.loadAvator(context, userModel.getAvator(), iv_avatar);
                tv_name.setText(userModel.getUsername());
                // The points text is the label with the integral value appended directly, so an
                // integral of 120 shows the label followed by 120.
                tv_points.setText("积分" + userModel.getIntegral());
                status();
            }
        } else {
            // These settings mirror the non-member branch in status(), so a change to that look
            // has to be made in both places.
            GlideUtils.load(context, R.drawable.ic_avator_default, iv_avatar);
            tv_name.setText("点击登录");
            tv_points.setText("积分");
            RL_vip_border.setVisibility(View.GONE);
            LL_invite_charge.setBackground(activity.getDrawable(R.drawable.shape_bg_stroke_yellow_32));
            iv_invite_charge.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_invite_charge_is_not_vip_new));
            iv_vip.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_is_not_vip));
            tv_vip.setText("开通会员");
            tv_vip.setTextColor(Color.parseColor("#FFFFFF"));
            tv_vip_tip.setText("跟牛人学创业");
            RL_apply_vip.setBackground(activity.getDrawable(R.drawable.shape_bg_solid_yellow));
            tv_vip_tip.setTextColor(Color.parseColor("#ccFFFFFF"));
            tv_invite_charge_text1.setTextColor(Color.parseColor("#333333"));
            tv_invite_charge_text2.setTextColor(Color.parseColor("#6b000000"));
        }
    }

    /**
     * 轮播图
     */

    private void getBanner() {
        // On failure the server message is shown as a toast and the banner keeps its current
        // slides.
        CommonNet.slideshow(1, new CommonNet.OnSlideshowCallBack() {

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<SlideshowModel> list) {
                // The field is replaced before update so that positions reported by banner clicks
                // index the same list the banner now shows.
                slideshowModelList = list;
                banner.update(list);
            }
        });
    }


    /**
     * 检测会员状态
     */
    private void status() {
        // Asynchronous; the membership look is applied only on success, and a failure leaves
        // whatever look is already on screen.
        CommonNet.status(new CommonNet.OnStatusCallBack() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess(boolean hasGoldMember, String goldMemberTitle,
                                  String goldMemberExpireTime, boolean hasWhiteMember,
                                  String whiteMemberTitle, String whiteMemberExpireTime) {
                // The two member checks are independent ifs: when both are true the white-member
                // block runs second, and its label, tip text and expiry date overwrite the gold
                // ones.
                if (hasGoldMember) {
                    RL_vip_border.setVisibility(View.VISIBLE);
                    LL_invite_charge.setBackground(activity.getDrawable(R.drawable.shape_bg_solid_yellow));
                    tv_invite_charge_text1.setTextColor(Color.parseColor("#ffffff"));
                    tv_invite_charge_text2.setTextColor(Color.parseColor("#ccffffff"));
                    iv_vip.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_is_vip));
                    tv_vip.setText("黄金会员续费");
                    tv_vip.setTextColor(Color.parseColor("#666666"));
                    RL_apply_vip.setBackground(activity.getDrawable(R.drawable.shape_bg_stroke_yellow_32));
                    iv_invite_charge.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_invite_charge_is_vip_new));
                    // The expiry time string is parsed as a long and formatted with the pattern
                    // yyyy.MM.dd, then the expiry suffix is appended; a non-numeric string makes
                    // Long.parseLong throw NumberFormatException.
                    String expireDate = DateUtil.transferLongToDate("yyyy.MM.dd", Long.parseLong(goldMemberExpireTime));
                    tv_vip_tip.setText(expireDate + "到期");
                    tv_vip_tip.setTextColor(Color.parseColor("#949494"));
                }

                if (hasWhiteMember) {
                    RL_vip_border.setVisibility(View.VISIBLE);
                    iv_invite_charge.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_invite_charge_is_vip_new));
                    LL_invite_charge.setBackground(activity.getDrawable(R.drawable.shape_bg_solid_yellow));
                    tv_invite_charge_text1.setTextColor(Color.parseColor("#ffffff"));
                    tv_invite_charge_text2.setTextColor(Color.parseColor("#ccffffff"));
                    iv_vip.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_is_vip));
                    tv_vip.setText("白金会员");
                    tv_vip.setTextColor(Color.parseColor("#666666"));
                    RL_apply_vip.setBackground(activity.getDrawable(R.drawable.shape_bg_stroke_yellow_32));
                    String expireDate = DateUtil.transferLongToDate("yyyy.MM.dd", Long.parseLong(whiteMemberExpireTime));
                    tv_vip_tip.setText(expireDate + "到期");
                    tv_vip_tip.setTextColor(Color.parseColor("#949494"));
                }
                // Only when neither membership is active is the non-member look restored, matching
                // the logged-out look in updateLoginView.
                if (hasGoldMember == false && hasWhiteMember == false) {
                    RL_vip_border.setVisibility(View.GONE);
                    iv_invite_charge.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_invite_charge_is_not_vip_new));
                    LL_invite_charge.setBackground(activity.getDrawable(R.drawable.shape_bg_stroke_yellow_32));
                    iv_vip.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_is_not_vip));
                    tv_vip.setText("开通会员");
                    tv_vip.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_vip_tip.setText("跟牛人学创业");
                    RL_apply_vip.setBackground(activity.getDrawable(R.drawable.shape_bg_solid_yellow));
                    tv_vip_tip.setTextColor(Color.parseColor("#ccFFFFFF"));
                    tv_invite_charge_text1.setTextColor(Color.parseColor("#333333"));
                    tv_invite_charge_text2.setTextColor(Color.parseColor("#6b000000"));
                }
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    /**
     * Sticky, so an event posted before registration is still delivered when initData registers;
     * the value is only stored in the status field here.
     */
    @Subscribe(sticky = true)
    public void onVipStatusChange(VipStatusChangeEvent event) {
        status = event.getStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in initData; without it EventBus would keep a
        // reference to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
