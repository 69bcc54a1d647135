/*
 * Base DialogFragment that inflates a subclass layout, binds it with ButterKnife and runs the base
 * activities' hook order each time its view is created. onStart makes the window background
 * transparent and either fills the screen, when the layout draws its own mask, or takes 85% of the
 * screen width. showDialog and dismissDialog skip the call when the fragment is already, or not
 * yet, added.
 */
package leo.work.support.Base.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 父Dialog：生命周期同BaseActivity（布局、绑定控件、initData、initViews、loadData、initListener）
 */
public abstract class BaseDialog extends DialogFragment {

    public Activity activity;
    public Context context;
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle_());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When show was not made through showDialog, activity is still null and getActivity fills
        // it.
        if (activity == null) {
            activity = getActivity();
        }
        context = activity;
        // Inflated against the container but not attached; DialogFragment adds the returned view
        // to the dialog itself.
        view = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, view);

        initData();
        initViews();
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window lets the layout's own background and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (hasZM()) {
            // The layout brings its own mask (a full-screen view that closes the dialog), so the
            // window fills the screen and the system dim is off.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            // 85% of the screen width: 1080px gives 918px; the height follows the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 显示Dialog
     */
    public void showDialog(Activity activity) {
        // A second call while the dialog is showing does nothing, which avoids adding the same
        // fragment twice.
        if (isAdded()) {
            return;
        }
        this.activity = activity;
        this.context = activity;
        FragmentManager fragmentManager = activity.getFragmentManager();
        show(fragmentManager, getClass().getSimpleName());
        // Added at once, so a dismissDialog that follows straight away finds it.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        if (isAdded()) {
            // Allowing state loss lets it close even after the activity has saved its state, where
            // plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 设置主题（0为默认）
     */
    protected abstract int setStyle_();

    /**
     * 设置布局
     */
    protected abstract int setLayout();

    /**
     * 布局是否自带遮罩（全屏、点击关闭的背景）
     */
    protected abstract boolean hasZM();

    /**
     * 初始化数据对象
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 获取数据，刷新
     */
    protected abstract void loadData();

    /**
     * 绑定监听事件
     */
    protected abstract void initListener();

}
