/*
 * Shows downloaded and in-progress items as two pager tabs above a storage bar. A timer started in
 * loadData first fires after one second and then once a second. Each tick refreshes both fragments
 * and the storage figures through showSize, until the timer is cancelled when the screen finishes
 * or is destroyed. The delete button only posts a delAll DownloadEvent on the default EventBus,
 * leaving the deletion to its subscribers.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.R;
import com.obnonix.app.View.App.Setting.NewSettingActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Thread.LeoTimerTask;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

public class DownloadActivity extends BaseFragmentActivity {

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_Setting)
    TextView tv_Setting;
    @BindView(R.id.LL_Setting)
    LinearLayout LL_Setting;
    @BindView(R.id.tv_available_memory)
    TextView tv_available_memory;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * Created in initData. showSize reads its byte total, so initData must run before initViews
     * and before the timer's first tick.
     */
    private DownloadedFragment downloadedFragment;
    private DownloadingFragment downloadingFragment;
    private List<Fragment> mList;

    private float used = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_download;
    }

    @Override
    protected void initData() {
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        mList = new ArrayList<>();
        mList.add(downloadedFragment);
        mList.add(downloadingFragment);

        // Pages come from mList by position: 0 is the downloaded list and 1 the downloading list,
        // matching the order of the tab titles.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager, new String[]{"已完成", "下载中"});
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fills the storage row once before the timer's first tick, one second later.
        showSize();
    }

    private ThreadSupport threadSupport;

    @Override
    protected void loadData() {
        threadSupport = new ThreadSupport();
        threadSupport.timer_Start(1000, 1000, new LeoTimerTask(new LeoTimerTask.LeoTimerTaskListener() {
            @Override
            protected void doIt() {
                // A tick before the pager has built both pages finds no views yet: wait for the next.
                if (downloadedFragment.getView() == null || downloadingFragment.getView() == null) return;
                downloadedFragment.initData();
                downloadingFragment.initData();
                showSize();
            }
        }));
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DownloadCommand
                        .delAll));
            }
        });
        tv_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSettingActivity.startFrom(activity);
            }
        });
    }


    public void showSize() {
        // The settings hint row is shown only when downloading over the mobile network is turned
        // off.
        if (SettingConfigDao.getSetting().isAllowDownloadWithMobileNetwork()) {
            LL_Setting.setVisibility(View.GONE);
        } else {
            LL_Setting.setVisibility(View.VISIBLE);
        }
        // Ratio of the downloaded byte total to the value from Tool.getMemoryInfoForLong, scaled
        // by 1,000,000 for the bar. For example, 500 MB of 32 GB gives about 0.0153 and progress
        // 15258. A zero divisor makes the ratio infinite or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        double total = downloadedFragment.getAllTotalBytes() / (double) Tool.getMemoryInfoForLong
                (context);
        mProgressBar.setProgress((int) (total * 1000000));
        // The text shows the downloaded total converted by A2BSupport.B2MB_GB next to the string
        // from Tool.getMemoryInfo, through the available_memory format.
        tv_available_memory.setText(String.format(getString(R.string.available_memory),
                A2BSupport.B2MB_GB(downloadedFragment.getAllTotalBytes()),
                Tool.getMemoryInfo(context)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled here when the activity is finishing, and at the latest at
        // destroy. A plain pause leaves it ticking.
        if (isFinishing()) {
            threadSupport.timer_Cancel();
        }
    }

    @Override
    protected void onDestroy() {
        threadSupport.timer_Cancel();
        super.onDestroy();
    }
}
