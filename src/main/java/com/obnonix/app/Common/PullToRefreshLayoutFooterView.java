/*
 * Supplies the view for the pull-to-refresh footer. The constructor inflates a layout once and
 * getView returns it. Every state callback from the library is left empty, so the view does not
 * change with pull progress.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.view.FooterView;

/**
 * @Describe：用于显示尾部的自定义View(必须要实现FooterView)
 */

public class PullToRefreshLayoutFooterView implements FooterView {

    private Context context;

    private View view;

    private TextView tv_Tip;

    /**
     * 构造函数
     */
    public PullToRefreshLayoutFooterView(Context context) {
        this.context = context;
        // Inflated without a parent, so the view gets its layout parameters when the library adds
        // it.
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
