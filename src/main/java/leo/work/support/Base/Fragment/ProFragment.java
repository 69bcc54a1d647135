/*
 * Same creation sequence as BaseFragment, except that the first loadData asks for the status view
 * and keeps no earlier data. hasFront tracks whether the page is really in front. It is recomputed
 * from three separate signals: resume, the ViewPager visible hint and the hidden state. Whichever
 * callback changes one of them does the recompute, and onPause clears it.
 */
package leo.work.support.Base.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 父Fragment（分页列表）：与ProActivity相同的生命周期，loadData(是否显示状态, 是否保留上次数据)
 */
public abstract class ProFragment extends Fragment {

    public Activity activity;
    public Context context;
    public View view;
    public boolean isLoading = false;
    /**
     * Example: a ViewPager page next to the shown one is resumed but has a false hint, so hasFront
     * stays false; when it is swiped in, setUserVisibleHint(true) sees isResumed() and sets it
     * true.
     */
    public boolean hasFront = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();

        initData();
        initViews(savedInstanceState);
        // true, false: this first load shows its status and keeps no data from before.
        loadData(true, false);
        initListener();
        return view;
    }

    /**
     * 标记当前是否处于前台：已恢复、未隐藏，且是ViewPager中当前的一页
     */
    @Override
    public void onResume() {
        super.onResume();
        hasFront = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        hasFront = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed is checked because the hint can arrive before the fragment is resumed; in that
        // case onResume picks the hint up later.
        hasFront = isVisibleToUser && isResumed() && !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hasFront = !hidden && isResumed() && getUserVisibleHint();
    }

    /**
     * 设置布局
     */
    protected abstract int setLayout();

    /**
     * 初始化数据对象
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 获取数据，刷新
     */
    protected abstract void loadData(boolean isShowStatus, boolean isSaveLastData);

    /**
     * 绑定监听事件
     */
    protected abstract void initListener();

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        Intent intent = new Intent(context, t);
        startActivity(intent);
    }

}
