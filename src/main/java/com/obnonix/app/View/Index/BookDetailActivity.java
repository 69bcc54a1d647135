/*
 * Shows the detail page for one book whose id comes from the launching intent, with audio and
 * video fragments in a tabbed ViewPager inside a bottom sheet. Setup registers with EventBus and
 * builds both fragments. The course fetch is held back until each fragment has posted a
 * FragmentCreatSuccessEvent, and its result then fills the header, counters and WebView and is
 * handed to both fragments. Like and collect taps change the shared bookDetailModel only after the
 * server reports success. AudioInfo events are routed to the audio fragment, and vertical swipes
 * and the sheet callback keep the sheet, top bar and audio bar in step.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.ShareUtils;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.FragmentCreatSuccessEvent;
import com.obnonix.app.Model.Event.ReadTaskCompleteEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.Dialog.ReadTaskCompleteDialog;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.OpenVip.OpenVipActivity;
import com.obnonix.app.Widget.NestedScrollWebView;
import com.flyco.tablayout.SlidingTabLayout;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.iv_Back_TOP)
    ImageView iv_Back_TOP;
    @BindView(R.id.iv_Share_TOP)
    ImageView iv_Share_TOP;
    @BindView(R.id.tv_Title_TOP)
    TextView tv_Title_TOP;

    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_VIP)
    TextView tv_VIP;
    @BindView(R.id.iv_Play)
    ImageView iv_Play;

    @BindView(R.id.tv_PlayCount)
    TextView tv_PlayCount;
    @BindView(R.id.tv_BookDetail)
    TextView tv_BookDetail;
    @BindView(R.id.iv_Book)
    ImageView iv_Book;
    @BindView(R.id.bottomSheetLayout)
    RelativeLayout bottomSheetLayout;
    @BindView(R.id.LL_Main)
    LinearLayout LL_Main;
    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_Like)
    ImageView iv_Like;
    @BindView(R.id.tv_Like)
    TextView tv_Like;
    @BindView(R.id.iv_Remark)
    ImageView iv_Remark;
    @BindView(R.id.tv_Remark)
    TextView tv_Remark;
    @BindView(R.id.iv_Collect)
    ImageView iv_Collect;
    @BindView(R.id.tv_Collect)
    TextView tv_Collect;
    @BindView(R.id.LL_Collect)
    LinearLayout LL_Collect;
    @BindView(R.id.LL_Like)
    LinearLayout LL_Like;
    @BindView(R.id.LL_Remark)
    LinearLayout LL_Remark;
    @BindView(R.id.tv_Test)
    TextView tv_Test;
    @BindView(R.id.tv_BookName)
    TextView tv_BookName;
    @BindView(R.id.LL_BugVIP)
    LinearLayout LL_BugVIP;
    @BindView(R.id.LL_AudioBar)
    LinearLayout LL_AudioBar;
    @BindView(R.id.ll_bookdetail)
    LinearLayout ll_bookdetail;

    @BindView(R.id.mWebView)
    NestedScrollWebView mWebView;
    @BindView(R.id.iv_Play_TOP)
    ImageView iv_Play_Loading;

    /**
     * Looping frame animation taken from the background of the iv_Play_TOP view, started once in
     * initData and never stopped in this class.
     */
    private AnimationDrawable animaition;

    /**
     * Book id from the "id" extra; it is 0 when the extra is missing and is sent as text to the
     * course fetch.
     */
    private int id;

    /**
     * Filled only by a successful course fetch and shared with both fragments; it stays null until
     * then, which is why most taps and the audio event handler check it first.
     */
    private BookDetailModel bookDetailModel;

    BottomSheetBehavior behavior;

    private float mLast_Y;  //触摸时Y轴位置
    private float mCurPosY; //实时Y轴位置
    /**
     * Signed drag distance (release minus press) in pixels, worked out on ACTION_UP.
     */
    private float value;

    private BookDetailForAudioFragment audioFragment;
    private BookDetailForVideoFragment videoFragment;

    /**
     * The length of this array sets the tab count to two, and the adapter maps position 0 to the
     * audio fragment and any other position to the video fragment.
     */
    private final String[] mTitles = {
            "音频", "视频"
    };

    private FragmentPagerAdapter adapter;

    private LoadingDialog loadingDialog;

    /**
     * These two flags are set by onFragmentCreatSuccessEvent, and loadData refuses to run until
     * both are true.
     */
    private boolean isAudioCreatSuccess = false;
    private boolean isVideoCreatSuccess = false;
    /**
     * Read from the "isReadTask" extra and only passed on to the audio fragment.
     */
    private boolean isReadTask = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_bookdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so the Explode
        // transitions are set up ahead of super.onCreate and only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Registering here, before the fragments exist, lets this activity receive their creation
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog();
        id = getIntent().getIntExtra("id", 0);
        isReadTask = getIntent().getBooleanExtra("isReadTask", false);

        behavior = BottomSheetBehavior.from(bottomSheetLayout);

        // The peek height is the window height less 538 dp in pixels, for example 1920 - 1614 =
        // 306 at 3 px per dp; the same value pads the bottom of LL_Main so its content is not
        // hidden under the collapsed sheet.
        int num = Tool.getWindow_Height(activity) - A2BSupport.dp2px(context, 538);

        // On windows shorter than 538 dp the result is negative, so it is clamped to 0 and the
        // sheet then has no visible peek.
        if (num<=0){
            num = 0;
        }

        LL_Main.setPadding(0, 0, 0, num);

        behavior.setPeekHeight(num);

        audioFragment = BookDetailForAudioFragment.newInstance(id, isReadTask);
        videoFragment = new BookDetailForVideoFragment();

        // The adapter returns the same two fragment instances each time, so the fields
        // audioFragment and videoFragment stay the objects the pager shows.
        adapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? audioFragment : videoFragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };
        mViewPager.setAdapter(adapter);

        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        // A negative translation moves the audio bar up by 80 dp, where it stays while the sheet
        // is collapsed; the sheet callback slides it back to 0 on expand.
        playBarHight = -A2BSupport.dp2px(context, 80);
        LL_AudioBar.animate().translationY(playBarHight).setDuration(300).setInterpolator(new DecelerateInterpolator());

        // The background of iv_Play_TOP must be an AnimationDrawable, or this cast fails.
        animaition = (AnimationDrawable) iv_Play_Loading.getBackground();
        animaition.setOneShot(false);
        animaition.start();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LL_AudioBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible again, the sheet goes back to its collapsed
        // state.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void loadData() {
        // Any call made before both fragments have reported creation returns at once. The second
        // creation event is what really starts the fetch, so the fragments can accept
        // setBookDetailModel.
        if (!isAudioCreatSuccess || !isVideoCreatSuccess) {
            return;
        }
        loadingDialog.showLoading(activity, "");
        NewCommonNet.courseInfo(id + "", new NewCommonNet.OnCourseInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(BookDetailModel bookDetailModel) {
                BookDetailActivity.this.bookDetailModel = bookDetailModel;
                tv_Title_TOP.setText(BookDetailActivity.this.bookDetailModel.getName());
                tv_Title.setText(BookDetailActivity.this.bookDetailModel.getName());

                // Any VIP value other than 1 shows the buy-VIP bar, so an unknown or missing
                // status counts as non-VIP.
                if (NewUserData.INSTANCE.getIsVip() != 1) {
                    LL_BugVIP.setVisibility(View.VISIBLE);
                } else if (NewUserData.INSTANCE.getIsVip() == 1) {
                    LL_BugVIP.setVisibility(View.GONE);
                }

                audioFragment.setBookDetailModel(BookDetailActivity.this.bookDetailModel);
                videoFragment.setBookDetailModel(BookDetailActivity.this.bookDetailModel);

                GlideUtils.load(context, BookDetailActivity.this.bookDetailModel.getImage(), iv_Book);

                tv_BookName.setText(BookDetailActivity.this.bookDetailModel.getName());
                tv_BookDetail.setText(BookDetailActivity.this.bookDetailModel.getDescription());
                tv_PlayCount.setText("播放量 " + BookDetailActivity.this.bookDetailModel.getPlay());
                // getContent is passed on as the address the WebView will load.
                initWebView(BookDetailActivity.this.bookDetailModel.getContent());

                // The filled or empty like and collect icons are chosen from the server flags,
                // where 1 means set and any other value means not set.
                GlideUtils.load(context, BookDetailActivity.this.bookDetailModel.getIshits() == 1 ? R.mipmap.icon_like_show_new : R.mipmap.icon_like_hide_new, iv_Like);

                GlideUtils.load(context, BookDetailActivity.this.bookDetailModel.getIscollect() == 1 ? R.mipmap.icon_collection_show_new : R.mipmap.icon_collection_hide_new, iv_Collect);

                tv_Like.setText(BookDetailActivity.this.bookDetailModel.getStart() + "");
                tv_Remark.setText(BookDetailActivity.this.bookDetailModel.getComment() + "");
                tv_Collect.setText(BookDetailActivity.this.bookDetailModel.getCollect() + "");

                loadingDialog.dismissDialog();
            }

            @Override
            public void onLogin(int code, String msg) {
                loadingDialog.dismissDialog();
                // The logout prompt is shown only when the offline flag is 1; in every case the
                // loading dialog is dismissed.
                if (NewUserData.INSTANCE.getOffline() == 1) {
                    DPUtils.showLogout(activity, 1, ll_bookdetail);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower back icon only collapses the sheet, while the top back icon closes the
                // activity.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        iv_Back_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_Share_TOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookDetailModel == null) {
                    return;
                }
                share();
            }
        });
        iv_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play is handled by the audio fragment, which gets the same iv_Play and loading
                // views through onAudioInfoEvent.
                audioFragment.clickPlay();
            }
        });

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed and expanded states change the UI: collapsed shows the top
                // bar and slides the audio bar to playBarHight, expanded hides the top bar
                // (INVISIBLE, so it still takes its space) and slides the bar to 0. Dragging and
                // settling states are ignored.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    LL_Top.setVisibility(View.VISIBLE);
                    LL_AudioBar.animate().translationY(playBarHight).setDuration(300).setInterpolator(new DecelerateInterpolator());
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    LL_Top.setVisibility(View.INVISIBLE);
                    LL_AudioBar.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        LL_Remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the loaded model, so taps before the first successful load are
                // ignored.
                if (bookDetailModel == null) {
                    return;
                }
                Intent intent = new Intent(context, RemarkActivity.class);
                intent.putExtra("title", bookDetailModel.getName());
                intent.putExtra("id", bookDetailModel.getBookId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        LL_Collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to login and no server call is made.
                if (NewUserData.INSTANCE.getLoginState()) {
                    collect();
                }else{
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }

            }
        });

        LL_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NewUserData.INSTANCE.getLoginState()) {
                    setLike();
                }else{
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }

            }
        });

        LL_BugVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_VIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening VIP needs a login; without one the user is sent to login.
                if (NewUserData.INSTANCE.getLoginState()) {
                    Intent intent = new Intent(context, OpenVipActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });

        tv_Test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", bookDetailModel.getTestUrl());
                startActivity(intent);
            }
        });

        // Loading the link in the same view and returning true keeps page navigation inside this
        // WebView rather than passing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Asks the server for share data for the book id, which is parsed from its string form, then
     * passes icon, subtitle, title and url to ShareUtils in that order. Callers make sure
     * bookDetailModel is non-null first.
     */
    private void share() {
        loadingDialog.showLoading(activity, "");
        NewCommonNet.shareCourse(A2BSupport.String2int(bookDetailModel.getBookId()), new NewCommonNet.OnShareCourseCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String title, String titleext, String url, String icon) {
                loadingDialog.dismissDialog();
                ShareUtils.share(context, activity, icon, titleext, title, url);
            }
        });
    }

    /**
     * Sends a like toggle (type "0") for the current book. On success it flips ishits and moves
     * the like count by one to match, for example ishits 0 and count 12 become ishits 1 and count
     * 13 with the filled icon; a second success brings it back to 0 and 12.
     */
    private void setLike() {
        if (bookDetailModel == null) {
            return;
        }
        NewCommonNet.hits(bookDetailModel.getBookId() + "", "0", new NewCommonNet.OnHitsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure a fixed network-error message is shown instead of the server's msg,
                // and the local state is left unchanged.
                Toast.makeText(context, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code) {
                if (bookDetailModel.getIshits() == 1) {
                    bookDetailModel.setIshits(0);
                } else {
                    bookDetailModel.setIshits(1);
                }
                if (bookDetailModel.getIshits() == 1) {
                    bookDetailModel.setStart(bookDetailModel.getStart() + 1);
                    GlideUtils.load(context, R.mipmap.icon_like_show_new, iv_Like);
                } else {
                    bookDetailModel.setStart(bookDetailModel.getStart() - 1);
                    GlideUtils.load(context, R.mipmap.icon_like_hide_new, iv_Like);
                }
                tv_Like.setText(bookDetailModel.getStart() + "");
            }

            @Override
            public void onLogin(int code, String msg) {

            }
        });
    }

    /**
     * Works like setLike but sends type "1" and flips iscollect and the collect count; for example
     * iscollect 1 with count 5 becomes 0 and 4 with the empty icon.
     */
    private void collect() {
        if (bookDetailModel == null) {
            return;
        }
        NewCommonNet.collect(bookDetailModel.getBookId() + "", "1", new NewCommonNet.OnCollectCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code) {
                if (bookDetailModel.getIscollect() == 1) {
                    bookDetailModel.setIscollect(0);
                } else {
                    bookDetailModel.setIscollect(1);
                }
                if (bookDetailModel.getIscollect() == 1) {
                    bookDetailModel.setCollect(bookDetailModel.getCollect() + 1);
                    GlideUtils.load(context, R.mipmap.icon_collection_show_new, iv_Collect);
                } else {
                    bookDetailModel.setCollect(bookDetailModel.getCollect() - 1);
                    GlideUtils.load(context, R.mipmap.icon_collection_hide_new, iv_Collect);
                }
                tv_Collect.setText(bookDetailModel.getCollect() + "");
            }

            @Override
            public void onLogin(int code, String msg) {

            }
        });
    }

    /**
     * Translation for the audio bar while the sheet is collapsed, set in initData as minus 80 dp
     * in pixels.
     */
    private float playBarHight;

    private void initWebView(String html) {

        // The test entry is shown only when the model has a test URL, so tv_Test is hidden for
        // books without one.
        tv_Test.setVisibility(Tool.isEmpty(bookDetailModel.getTestUrl()) ? View.GONE : View.VISIBLE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); // 使用普通布局算法
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setAllowFileAccess(true);  //设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Exact density matches choose the default zoom: 240, 320 and TV density get FAR, 120 gets
        // CLOSE, and 160 or any other density gets MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebView.loadUrl(html);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentCreatSuccessEvent(FragmentCreatSuccessEvent event) {
        // Type 1 marks the audio fragment and type 2 the video fragment; other types set nothing
        // but still call loadData, which returns until both flags are true.
        if (event.getType() == 1) {
            isAudioCreatSuccess = true;
        } else if (event.getType() == 2) {
            isVideoCreatSuccess = true;
        }
        // Once both flags are set, every later creation event calls loadData again and refetches
        // the course.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfo info) {

        // Audio events are ignored until the course has loaded and the audio fragment exists,
        // because the book id comparison below needs the model.
        if (bookDetailModel == null) {
            return;
        }

        if (!isAudioCreatSuccess) {
            return;
        }

        // When the playing audio belongs to another book, the fragment gets null so this page's
        // play controls show no playback for this book.
        if (!info.getBookId().equals(bookDetailModel.getBookId())) {
            audioFragment.setAudioInfo(null, iv_Play, iv_Play_Loading);
            return;
        }

        audioFragment.setAudioInfo(info, iv_Play, iv_Play_Loading);
    }

    @Override
    public void onBackPressed() {
        // In full-screen video, back only leaves full screen; otherwise the video fragment gets a
        // chance to react before the activity handles back as usual.
        if (videoFragment.isFull()) {
            videoFragment.outFull();
        } else {
            videoFragment.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity, and removing
        // child views comes before destroy so the WebView is torn down empty.
        EventBus.getDefault().unregister(this);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Only touches that no child view consumed reach this method; it records the press position
     * and, on release, expands or collapses the sheet when the vertical drag is longer than 250
     * px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both positions start at the press point, so a tap with no movement gives a
                // distance of 0 and leaves the sheet as it is.
                mLast_Y = ev.getY();
                mCurPosY = mLast_Y;
                break;
            case MotionEvent.ACTION_UP:
                //手指拖动的距离
                value = mCurPosY - mLast_Y;
                //向下拖动超过250时收起
                if (value > 0 && Math.abs(value) > 250) {
                    if (behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                //向上拖动超过250时展开
                else if (value < 0 && Math.abs(value) > 250) {
                    if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The release step uses the last MOVE position, or the press position when the
                // gesture had no MOVE.
                mCurPosY = ev.getY();//实时位置
                break;
            default:
                break;
        }
        // The base handler still gets every event, so this tracking adds to the normal touch
        // handling rather than replacing it.
        return super.onTouchEvent(ev);
    }

    @Subscribe
    public void onReadTaskCompleteEvent(ReadTaskCompleteEvent event){
        Log.e("BookDetailActivity", "onReadTaskCompleteEvent: ");
        ReadTaskCompleteDialog.newInstance(event.getDay(), event.getNum()).show(mFragmentManager,"ReadTaskCompleteDialog");
    }
}
