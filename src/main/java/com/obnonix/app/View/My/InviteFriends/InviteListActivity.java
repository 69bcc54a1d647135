/*
 * Shows invitation records under two swipeable tabs. Each tab is an InvitListFragment created with
 * index 0 or 1 and served by an inline FragmentPagerAdapter from a prebuilt list. SlidingTabLayout
 * supplies the tab titles, the platinum-member records first and then the gold-member records.
 * Each fragment fetches its own data, so loadData here does nothing.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

/**
 *  被邀请记录
 */
public class InviteListActivity extends BaseFragmentActivity {
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * List order fixes each tab's position and its fragment index, and the index selects the
     * record type the fragment requests.
     */
    List<InvitListFragment> fragments;

    public static void startFrom(Activity activity) {
        Intent it = new Intent(activity, InviteListActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(InvitListFragment.newInstance(0));
        fragments.add(InvitListFragment.newInstance(1));
        // The adapter only hands out the prebuilt fragments, so its count is always the size of
        // this list.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // The titles are matched to pages by position: the first title labels index 0 and the
        // second labels index 1.
        mSlidingTabLayout.setViewPager(mViewPager,
                new String[]{"邀请白金会员记录", "邀请黄金会员记录"});
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteListActivity.this.finish();
            }
        });
    }
}
