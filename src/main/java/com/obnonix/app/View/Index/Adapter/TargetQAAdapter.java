/*
 * Shows one question's answer options as RecyclerView rows and keeps each option's chosen state in
 * the checked flag of its OptionsBean. The row layout is linear or grid, chosen by the itemType
 * given at construction. Each bound row shows the option text, shows an icon when one is given,
 * and uses a selected or unselected background that follows the checked flag. A click runs single
 * or multiple choice depending on allowMulti. Because the adapter keeps the list it was given,
 * anyone holding that list reads the choices from the same objects.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.IssueContentModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class TargetQAAdapter extends BaseAdapter_Recycler {
    private List<IssueContentModel.OptionsBean> mList;
    private int itemType;
    private int allowMulti;

    public TargetQAAdapter(Activity activity, Context context, List<IssueContentModel.OptionsBean> list, int itemType) {
        super(activity, context, list);
        this.mList = list;
        this.itemType = itemType;
    }


    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new TargetQAHolder(view);
    }


    @Override
    protected int setLayout() {
        if (itemType == 0) {
            return R.layout.item_target_linear;
        } else {
            return R.layout.item_target_grid;
        }

    }

    @Override
    protected void initView(Object holder, int position, Object o1) {
        TargetQAHolder targetQAHolder = (TargetQAHolder) holder;
        IssueContentModel.OptionsBean optionsBean = mList.get(position);
        targetQAHolder.tv_answer.setText(optionsBean.getValue());
        // Only an icon equal to the empty string hides the image; any other value, null included,
        // makes it visible and is passed to GlideUtils.
        if ("".equals(optionsBean.getIcon())) {
            targetQAHolder.iv_icon.setVisibility(View.GONE);
        } else {
            targetQAHolder.iv_icon.setVisibility(View.VISIBLE);
            GlideUtils.load(context, optionsBean.getIcon(), targetQAHolder.iv_icon);
        }
        if (mList.get(position).isChecked()) {
            targetQAHolder.mContent.setBackground(
                    activity.getResources().getDrawable(R.drawable.shape_target_qa_selected));
        } else {
            targetQAHolder.mContent.setBackground(
                    activity.getResources().getDrawable(R.drawable.shape_target_qa_unselected));
        }

        // A new listener is set on every bind and replaces the old one, so the position it uses is
        // the one from the latest bind.
        targetQAHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowMulti == 0) {
                    singleSelect(position);
                } else {
                    multiSelect(position, targetQAHolder);
                }
            }
        });
    }

    /**
     * Flips the option's flag and repaints only this row's background, because no other row
     * changes in multiple choice; the adapter is not notified.
     */
    private void multiSelect(int position, TargetQAHolder targetQAHolder) {
        if (mList.get(position).isChecked()) {
            mList.get(position).setChecked(false);
            targetQAHolder.mContent.setBackground(
                    activity.getResources().getDrawable(R.drawable.shape_target_qa_unselected));
        } else {
            mList.get(position).setChecked(true);
            targetQAHolder.mContent.setBackground(
                    activity.getResources().getDrawable(R.drawable.shape_target_qa_selected));
        }
    }

    /**
     * Leaves only the clicked option checked; for example, clicking index 2 in four options
     * unchecks 0, 1 and 3. notifyDataSetChanged then rebinds every row so the previous selection
     * loses its highlight.
     */
    private void singleSelect(int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setChecked(true);
            } else {
                mList.get(i).setChecked(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    protected void initData(Object o, int i, Object o1) {

    }

    @Override
    protected void initListener(Object o, int i, Object o1) {

    }

    /**
     * 0 (the default) means single choice, and any other value means options toggle independently.
     * The value is read when a row is clicked, so changing it after binding affects the next
     * click.
     */
    public void setAllowMulti(int allowMulti) {
        this.allowMulti = allowMulti;
    }

    /**
     * Its three fields are filled by id in TargetQAAdapter$TargetQAHolder_ViewBinding.
     */
    class TargetQAHolder extends ViewHolder {
        @BindView(R.id.mContent)
        LinearLayout mContent;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_answer)
        TextView tv_answer;

        public TargetQAHolder(View view) {
            super(view);
        }
    }
}
