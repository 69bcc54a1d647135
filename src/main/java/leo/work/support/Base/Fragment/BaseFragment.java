/*
 * Base for fragments: onCreateView inflates the subclass's layout, binds its ButterKnife fields,
 * caches the host activity and context, then calls the subclass hooks in a fixed order (initData,
 * initViews, loadData, initListener) before returning the view. jumpToActivity starts another
 * activity from the cached context.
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
 * 父Fragment：与BaseActivity相同的生命周期
 */
public abstract class BaseFragment extends Fragment {

    public Activity activity;
    public Context context;
    public View view;
    public boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view itself.
        view = inflater.inflate(setLayout(), container, false);
        // Binding comes before the hooks, so every bound field is already set when initData and
        // initViews run.
        ButterKnife.bind(this, view);
        // activity and context are filled in before initData so the hooks can use them; both stay
        // null until onCreateView runs.
        activity = getActivity();
        context = getContext();

        initData();
        initViews(savedInstanceState);
        loadData();
        initListener();
        return view;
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
    protected abstract void loadData();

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
