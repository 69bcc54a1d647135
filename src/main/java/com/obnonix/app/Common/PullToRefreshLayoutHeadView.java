/*
 * Supplies the view for the pull-to-refresh header. The layout is inflated once in the constructor
 * and returned by getView. The begin, normal, progress, loading and finishing callbacks do
 * nothing, so the header looks the same in every refresh state.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

/**
 * 用于显示头部部分的自定义View(必须要实现HeadView)
 */

public class PullToRefreshLayoutHeadView implements HeadView {

    private Context context;

    private View view;

    private TextView tv_Tip;
    /**
     * 构造函数
     */
    public PullToRefreshLayoutHeadView(Context context) {
        this.context = context;
        // Passing null as root leaves the layout parameters unset until the library adds the view.
        view = LayoutInflater.from(this.context).inflate(R.layout.include_pulltorefreshlayout_header, null);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void begin() {

    }

    @Override
    public void normal() {

    }

    @Override
    public void progress(float progress, float all) {

    }

    @Override
    public void loading() {

    }

    @Override
    public void finishing(float progress, float all) {

    }
}
