/*
 * Hosts a tab strip over a pager whose first page is one fixed recommend fragment and whose
 * remaining pages are one list fragment per category returned by NewCommonNet.type. initData
 * creates the recommend fragment up front. loadData fetches the categories, builds a category
 * fragment for each, then calls setAdapter, which wires the pager, the tab titles and the initial
 * title size. A failed fetch re-enters loadData later. The page listener keeps the selected tab's
 * title larger than the rest, and when this fragment becomes visible again it asks the recommend
 * page to redraw its first row.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obnonix.app.Common.Talk;
import com.obnonix.app.Dao.TypeModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Thread.ThreadSupport;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private IndexItemFragment_Recommend recommend;
    /**
     * One entry per category, in the order the server returned them; pager position p greater than
     * 0 maps to index p - 1.
     */
    private IndexItemFragment_NotRecommend[] notRecommend;

    private FragmentPagerAdapter adapter;

    private LoadingDialog loadingDialog;

    @Override
    protected int setLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initData() {
        recommend = new IndexItemFragment_Recommend();
        loadingDialog = new LoadingDialog();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // The inherited isLoading flag drops calls while a request is in flight; the success and
        // fail paths both reset it so the next call or retry can run.
        if (isLoading) return;
        isLoading = true;
        NewCommonNet.type(0, new NewCommonNet.OnTypeCallBack() {
            @Override
            public void onSuccess(List<TypeModel> list) {
                // The array is rebuilt on every success, so with three categories the pager gets
                // four pages: recommend plus three category pages.
                notRecommend = new IndexItemFragment_NotRecommend[list.size()];
                for (int j = 0; j < list.size(); j++) {
                    notRecommend[j] = new IndexItemFragment_NotRecommend();
                    notRecommend[j].setTypeModel(list.get(j));
                }
                setAdapter();
                isLoading = false;
            }

            @Override
            public void onFail(int code, String message) {
                isLoading = false;
                // The flag is cleared before this check, so a later call is not blocked; once the
                // fragment is detached, no toast is shown and no retry is scheduled.
                if (!isAdded()) return;
                Talk.talkShort(context, message);
                // Retries every 2000 ms until a load succeeds or the tab is gone, and shows the
                // message on each failure.
                new ThreadSupport().handel(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        }, 2000
                );
            }

            @Override
            public void onLogin(int code, String message) {

            }
        });
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loops over the recommend tab plus every category tab, the same count as
                // getCount, setting the selected title to 20 and all others to 16.
                for (int i = 0; i < notRecommend.length + 1; i++) {
                    if (i == position) {
                        mSlidingTabLayout.getTitleView(i).setTextSize(20);
                    } else {
                        mSlidingTabLayout.getTitleView(i).setTextSize(16);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setAdapter() {
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is always the recommend page; for example, position 3 returns
                // notRecommend[2].
                if (position == 0) {
                    return recommend;
                } else {
                    return notRecommend[position - 1];
                }
            }

            @Override
            public int getCount() {
                return notRecommend.length + 1;
            }

            //页面切换时只显示/隐藏fragment，不销毁
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns the already added fragment when one exists for
                // this position, and the explicit show undoes the hide applied in destroyItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getChildFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Resolves the fragment with the same index mapping as getItem and only hides it,
                // without calling super, so it stays attached and keeps its state.
                Fragment fragment;
                if (position == 0) {
                    fragment = recommend;
                } else {
                    fragment = notRecommend[position - 1];
                }
                getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }

        };
        mViewPager.setAdapter(adapter);

        // Titles are built in pager order: the fixed recommend label first, then each category's
        // name.
        String[] tab = new String[notRecommend.length + 1];
        for (int j = 0; j < tab.length; j++) {
            if (j == 0) {
                tab[0] = "推荐";
            } else {
                tab[j] = notRecommend[j-1].getTypeModel().getName();
            }
        }
        mSlidingTabLayout.setViewPager(mViewPager, tab);
        // The first tab starts enlarged because no page-selected callback has fired yet for the
        // initial page.
        mSlidingTabLayout.getTitleView(0).setTextSize(20);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Redraws the first row of the recommend page each time this fragment is shown again
            // after being hidden.
            recommend.notifyItemChanged();
        }
    }
}
