/*
 * Shows a list of help entries, each row with a numbered title and its description. The
 * constructor keeps the same list the base adapter gets, and initView reads each entry from it to
 * fill the row's two text views.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.IntegralHelperModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class SignExplainAdapter extends BaseAdapter_Recycler {

    private List<IntegralHelperModel> mList;

    /**
     * The raw list is assigned unchecked to the typed field; an element that is not an
     * IntegralHelperModel throws ClassCastException when read in initView.
     */
    public SignExplainAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);

        this.mList = mList;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_sign_explain;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new SignExplainHolder(itemView);
    }

    @Override
    protected void initView(Object o, int i, Object o2) {
        SignExplainHolder signHolder = (SignExplainHolder) o;
        IntegralHelperModel explainModel = mList.get(i);

        // The title is the entry id, a dot, then its title, so id 2 with title T reads "2.T".
        signHolder.tv_title.setText(explainModel.getIntegralHelperId() + "." + explainModel.getIntegralHelperTitle());
        signHolder.tv_description.setText(explainModel.getIntegralHelperDescription());
    }

    @Override
    protected void initData(Object o, int i, Object o2) {

    }

    @Override
    protected void initListener(Object o, int i, Object o2) {

    }

    /**
     * Holds the two text views filled in initView.
     */
    class SignExplainHolder extends ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_description)
        TextView tv_description;

        public SignExplainHolder(View itemView) {
            super(itemView);
        }
    }
}
