/*
 * Hosts two child pages, new fans and changed fans, in a ViewPager with a sliding tab strip, under
 * a status-bar spacer and a back button. initData creates both child fragments, and setAdapter,
 * run from loadData, needs them to exist already because it hands those instances to a
 * FragmentPagerAdapter. The page listener keeps the selected tab's title larger than the others.
 */
package com.obnonix.app.View.My.Fans;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

import leo.work.support.Base.Fragment.BaseFragment;

public class ChangeRecordFragment extends BaseFragment {

    @BindView(R.id.tabLayout_change)
    SlidingTabLayout tabLayout_change;
    @BindView(R.id.viewPager_change)
    ViewPager viewPager_change;
    @BindView(R.id.v_change_return)
    View v_change_return;


    /**
     * Tab titles; the array length of 2 also sets the page count, and setAdapter fills both
     * entries before the tab strip reads them.
     */
    private String[] titles = new String[2];
    private FragmentPagerAdapter adapter;

    private FansAddFragment fansAddFragment;
    private FansChangeFragment fansChangeFragment;

    private View v_status;

    @Override
    protected int setLayout() {
        return R.layout.fragment_change_record;
    }

    @Override
    protected void initData() {
        fansAddFragment = new FansAddFragment();
        fansChangeFragment = new FansChangeFragment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 状态栏设置
        v_status = view.findViewById(R.id.v_status);
        ConstraintLayout.LayoutParams v_statusParams = (ConstraintLayout.LayoutParams) v_status.getLayoutParams();
        v_statusParams.height = DPUtils.getStatusBarHeight(context);
        v_status.setLayoutParams(v_statusParams);
    }

    @Override
    protected void loadData() {
        setAdapter();
    }

    @Override
    protected void initListener() {
        //返回
        v_change_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, so the back press is
                // skipped then.
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });

        //TabLayout样式
        viewPager_change.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected title gets 16 sp and the rest 14 sp; selecting page 1 leaves tab 0
                // at 14 sp and tab 1 at 16 sp.
                for (int j = 0; j < titles.length; j++) {
                    if (j == i) {
                        tabLayout_change.getTitleView(j).setTextSize(16);
                    } else {
                        tabLayout_change.getTitleView(j).setTextSize(14);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setAdapter() {
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index 0 is the new-fans page and any other index the changed-fans page; the same
                // instances created in initData are returned each time.
                if (i == 0) {
                    return fansAddFragment;
                } else {
                    return fansChangeFragment;
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        };

        viewPager_change.setAdapter(adapter);
        titles[0] = "新增粉丝";
        titles[1] = "变迁粉丝";
        // 设置Title
        tabLayout_change.setViewPager(viewPager_change, titles);
        // ViewPager does not call onPageSelected for the page it shows first, so tab 0 is enlarged
        // here.
        tabLayout_change.getTitleView(0).setTextSize(16);
    }
}
