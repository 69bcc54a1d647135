/*
 * Lists QrcodeHelperModel entries as rows showing a numbered id, a title and a description. It
 * supplies the base adapter with the item_experience_free layout, a holder factory and initView.
 * initView reads each model from mList by position rather than from its data argument. The
 * initData and initListener hooks do nothing, so rows have no click handling.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.QrcodeHelperModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class ExperienceFreeAdapter extends BaseAdapter_Recycler {

    /**
     * Typed view of the list passed to the constructor. Every bind reads from this reference, so
     * its elements must be QrcodeHelperModel.
     */
    private List<QrcodeHelperModel> mList;

    public ExperienceFreeAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
        // Stores the same list object that was given to the base constructor, so changes made to
        // that list show up here on the next bind.
        mList = list;
    }
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new ExperienceFreeAdapter.ExperienceFreeHolder(view);
    }
    @Override
    protected int setLayout() {
        return R.layout.item_experience_free;
    }
    @Override
    protected void initView(Object holder, int position, Object data) {
        ExperienceFreeAdapter.ExperienceFreeHolder experienceFreeHolder = (ExperienceFreeAdapter.ExperienceFreeHolder) holder;
        // Appends a dot to the id, e.g. id 3 is shown as "3.". position must be a valid index into
        // mList, since each line reads mList.get(position).
        experienceFreeHolder.tv_helperId.setText(mList.get(position).getQrcodeHelperId() + ".");
        experienceFreeHolder.tv_title.setText(mList.get(position).getQrcodeHelperTitle());
        experienceFreeHolder.tv_description.setText(mList.get(position).getQrcodeHelperDescription());
    }

    @Override
    protected void initData(Object holder, int position, Object data) {

    }

    @Override
    protected void initListener(Object holder, int position, Object data) {

    }

    /**
     * Row holder whose three TextView fields are assigned by
     * ExperienceFreeAdapter$ExperienceFreeHolder_ViewBinding using the same ids.
     */
    class ExperienceFreeHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.tv_helperId)
        TextView tv_helperId;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_description)
        TextView tv_description;

        public ExperienceFreeHolder(View itemView) {
            super(itemView);
        }
    }
}
