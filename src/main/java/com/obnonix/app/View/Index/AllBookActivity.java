/*
 * Shows course types as swipeable tabs. The type list is fetched from the server and an "all"
 * entry with id 0 is put in front. One IndexItemFragment_NotRecommend is created per type, and the
 * fragments go into a ViewPager whose tab titles come from the type names. The screen opens on the
 * tab whose id matches the "id" extra. If the fetch fails, it is retried every two seconds while
 * the screen is open. The selected tab's title is drawn at size 20 and the others at 16.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Dao.TypeModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Widget.TopBar;

public class AllBookActivity extends BaseFragmentActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * This starting array is replaced in onSuccess by one sized to the fetched type list, and only
     * then is the pager adapter set.
     */
    private IndexItemFragment_NotRecommend[] notRecommend = new IndexItemFragment_NotRecommend[9];
    private String parentId;
    private FragmentPagerAdapter adapter;

    @Override
    protected void initData() {
        // Without an "id" extra, parentId is an empty string.
        parentId = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : "";
    }

    @Override
    protected void loadData() {
        NewCommonNet.type(0, new NewCommonNet.OnTypeCallBack() {
            @Override
            public void onFail(int status, String msg) {
                // After the screen starts finishing, no toast is shown and no retry is scheduled.
                if (isFinishing()) return;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // A failure requests the types again two seconds later. This repeats until a
                // request succeeds or the screen is closed.
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 2000);
            }

            @Override
            public void onSuccess(List<TypeModel> data) {
                int currentItem = 0;
                // The "all" entry takes index 0 and shifts every server type one place to the
                // right: three server types give four tabs, with the server's first type at index
                // 1.
                data.add(0, new TypeModel(0, "全部"));
                notRecommend = new IndexItemFragment_NotRecommend[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    notRecommend[i] = new IndexItemFragment_NotRecommend();
                    notRecommend[i].setTypeModel(data.get(i));
                    // Ids are compared as text with parentId. If several match, the last match
                    // decides the starting tab, and with no match the first tab is used.
                    if (A2BSupport.int2String(data.get(i).getId()).equals(parentId)) {
                        currentItem = i;
                    }
                }
                setAdapter(currentItem);
            }

            @Override
            public void onLogin(int status, String msg) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mTopBar.setOnClickListener(new TopBar.OnBreakClickListener() {
            @Override
            public void OnBreakClick() {
                finish();
            }

            @Override
            public void OnMenuClick() {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab title is resized on each selection, so only the selected tab keeps the
                // larger size.
                for (int i = 0; i < notRecommend.length; i++) {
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

    private void setAdapter(int currentItem) {
        // The adapter serves fragments straight from the notRecommend array, so its count and
        // order follow the fetched type list.
        adapter = new FragmentPagerAdapter(mFragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return notRecommend[position];
            }

            @Override
            public int getCount() {
                return notRecommend.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment that super.instantiateItem returns is also shown, because
                // destroyItem may have hidden it earlier.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentManager.beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                IndexItemFragment_NotRecommend fragment = notRecommend[position];
                mFragmentManager.beginTransaction().hide(fragment).commit();
            }
        };

        mViewPager.setAdapter(adapter);

        // Tab titles are the type names in the same order as the fragments, so title i belongs to
        // page i.
        String[] name = new String[notRecommend.length];

        for (int i = 0; i < name.length; i++) {
            name[i] = notRecommend[i].getTypeModel().getName();
        }

        mSlidingTabLayout.setViewPager(mViewPager, name);

        // The first tab is enlarged here because no page-selected event has run yet. If
        // currentItem is not 0, setCurrentItem triggers onPageSelected, which moves the larger
        // size to that tab.
        mSlidingTabLayout.getTitleView(0).setTextSize(20);

        mViewPager.setCurrentItem(currentItem);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_allbook;
    }
}
