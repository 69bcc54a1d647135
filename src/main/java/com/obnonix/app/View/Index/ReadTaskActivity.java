/*
 * Displays a reading-goal screen with the goal's remaining time or outcome, a course list, and a
 * paged carousel of comments with dot indicators. Its header bar fades in as the page scrolls.
 * Callers open it through startFrom, which passes the deadline and status as extras; initData
 * reads them and initViews turns the status into header text. Each onResume fetches banner data
 * through CommonNet.banner, guarded by the inherited isLoading flag. The success callback
 * refreshes the course adapter and rebuilds the comment pages and indicators. The indicator images
 * in imageViews are indexed like the pager pages, so onPageSelected can highlight the current one.
 */
package com.obnonix.app.View.Index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.ReadTaskCommentModel;
import com.obnonix.app.Model.ReadTaskCourseModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.Index.Adapter.ReadTaskAdapter;
import com.obnonix.app.View.Index.Adapter.ReadTaskPagerAdapter;
import com.obnonix.app.Widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class ReadTaskActivity extends BaseActivity {

    /**
     * Extra keys shared by startFrom, which writes them, and initData, which reads them.
     */
    private static final String STATUS = "status";
    private static final String DEADLINE = "deadline";
    @BindView(R.id.RL_top) RelativeLayout RL_top;
    @BindView(R.id.LL_back) LinearLayout LL_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_share) ImageView iv_share;
    @BindView(R.id.mObservableScrollView) ObservableScrollView mObservableScrollView;
    @BindView(R.id.tv_tip) TextView tv_tip;
    @BindView(R.id.tv_tip2) TextView tv_tip2;
    @BindView(R.id.tv_rest_time) TextView tv_rest_time;
    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.LL_comment) LinearLayout LL_comment;
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    @BindView(R.id.LL_indicator) LinearLayout LL_indicator;

    /**
     * The header image height, read again on every scroll event. It is the distance over which the
     * top bar goes from transparent to opaque.
     */
    private int height;

    private List<ReadTaskCourseModel> mCourseList;
    private ReadTaskAdapter readTaskAdapter;
    private List<ImageView> imageViews;
    /**
     * This stays 0 when the extra is missing, and 0 matches no case in initViews, so the header
     * keeps its layout text.
     */
    private int status;
    private String deadline;
    private LoadingDialog loadingDialog;

    /**
     * The deadline travels as a string; for status 2 it must parse as a long, or initViews throws
     * NumberFormatException.
     */
    public static void startFrom(Activity activity, String deadline, int smallMissionStatus)
    {
        Intent intent = new Intent(activity, ReadTaskActivity.class);
        intent.putExtra(DEADLINE, deadline);
        intent.putExtra(STATUS, smallMissionStatus);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        mCourseList = new ArrayList<>();
        imageViews = new ArrayList<>();
        if (getIntent().hasExtra(DEADLINE))
            deadline = getIntent().getStringExtra(DEADLINE);

        if (getIntent().hasExtra(STATUS))
            status = getIntent().getIntExtra(STATUS, -1);

        // The list is kept from scrolling vertically on its own, so vertical drags are not handled
        // by it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        readTaskAdapter = new ReadTaskAdapter(activity, context, mCourseList, true);
        mRecyclerView.setAdapter(readTaskAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Status 1 leaves the layout as it is, 2 shows the remaining time, and 3 and 4 replace the
        // tip text and hide the time.
        switch (status) {
            case 1:
                break;
            case 2:
                // The value is treated as milliseconds. For example, 90000000 gives 90000 s, then
                // 1500 min, then 25 h, so day is 1 and hour is 25 % 24 = 1, shown as "1天1小时".
                long deadlineStamp = Long.parseLong(deadline);
                String day = deadlineStamp / 1000 / 60 / 60 / 24 + "";
                String hour = (deadlineStamp / 1000 / 60 / 60) % 24 + "";
                tv_rest_time.setText(day + "天" + hour + "小时");
                break;
            case 3:
                tv_tip.setText("小目标已过期");
                tv_rest_time.setVisibility(View.GONE);
                break;
            case 4:
                tv_tip.setText("小目标已完成");
                tv_rest_time.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_read_task;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mObservableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, int oScrollY) {
                height = iv_head.getHeight();// 控制导航栏颜色渐变
                int scrollY = y - oldY;
                // Once the total offset passes the header height, the bar is fully opaque.
                if (oScrollY > height) {
                    setTopAlpha(255);
                }
                if (oScrollY < height) {
                    // Alpha grows in proportion to the offset. With a 400 px header and oScrollY
                    // 100, scale is 0.25 and alpha is 63.
                    float scale = (float) oScrollY / height;
                    int baseAlpha = 255;
                    int alpha = (int) (baseAlpha * scale);
                    // 上滑
                    if (scrollY > 0) {
                        alpha = alpha > 255 ? 255 : alpha;
                        setTopAlpha(alpha);
                        // A negative total offset forces the bar fully transparent even while
                        // moving up.
                        if (oScrollY < 0) {
                            alpha = 0;
                            setTopAlpha(alpha);
                        }
                    }
                    // 下滑
                    if (scrollY < 0) {
                        // When scrolling down, alpha is clamped at 0 before it is applied.
                        alpha = alpha < 0 ? 0 : alpha;
                        setTopAlpha(alpha);
                    }
                }
            }
        });

        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTaskShareActivity.startFrom(activity);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This relies on imageViews holding one dot per page in page order, as
                // setCommentView builds them.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position)
                        imageViews.get(i).setImageResource(R.drawable.shape_indicator_selected);
                    else
                        imageViews.get(i).setImageResource(R.drawable.shape_indicator_unselected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner data is fetched on every resume, so the screen is refreshed each time it
        // comes back to the foreground.
        banner();
    }

    private void banner()
    {
        // A request already in flight makes this a no-op. Both callbacks reset the flag, so the
        // next resume can fetch again.
        if (isLoading)
            return;

        isLoading = true;

        loadingDialog.showLoading(activity, "");

        CommonNet.banner(new CommonNet.OnBannerCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
                isLoading = false;
            }

            @Override
            public void onSuccess(String rankImg, int count, List<ReadTaskCourseModel> courseList, List<ReadTaskCommentModel> commentList) {
                GlideUtils.load(context, rankImg, iv_head);
                // The count is formatted into the read_task_tip string resource.
                tv_tip2.setText(String.format(getString(R.string.read_task_tip), count));

                LeoSupport.setList(mCourseList, courseList, false);
                readTaskAdapter.notifyDataSetChanged();

                setCommentView(commentList);
                loadingDialog.dismissDialog();
                isLoading = false;
            }
        });
    }

    private void setCommentView(List<ReadTaskCommentModel> commentList) {
        // An empty comment list hides the section. The loops below then create no pages or dots,
        // and the pager gets an empty adapter.
        if (!commentList.isEmpty())
            LL_comment.setVisibility(View.VISIBLE);
        else
            LL_comment.setVisibility(View.GONE);

        List<View> v = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // One inflated page view is made per comment; the pager adapter receives these views
        // together with the comments.
        for (int i = 0; i < commentList.size(); i++) {
            View mView = inflater.inflate(R.layout.item_read_task_comment, null, false);
            v.add(mView);
        }

        // Old dots are cleared first, so repeated loads on resume do not add duplicate indicators.
        imageViews.clear();
        LL_indicator.removeAllViews();
        for (int i = 0; i < commentList.size(); i++) {
            ImageView mImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot starts selected with no left margin, matching the pager starting at
            // page 0; later dots get a 20 px left margin.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
                mImageView.setImageResource(R.drawable.shape_indicator_selected);
            } else {
                params.setMargins(20, 0, 0, 0);
                mImageView.setImageResource(R.drawable.shape_indicator_unselected);
            }
            mImageView.setLayoutParams(params);
            LL_indicator.addView(mImageView);

            imageViews.add(mImageView);
        }

        ReadTaskPagerAdapter readTaskPagerAdapter = new ReadTaskPagerAdapter(context, v, commentList);

        mViewPager.setPageMargin(20);
        mViewPager.setAdapter(readTaskPagerAdapter);
    }

    private void setTopAlpha(int alpha){
        // The background is reset to a white color on each call, and the alpha (0 to 255) is then
        // applied to that drawable.
        RL_top.setBackgroundColor(getResources().getColor(R.color.white));
        RL_top.getBackground().setAlpha(alpha);
    }
}
