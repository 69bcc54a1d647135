/*
 * Drives a list whose rows come in several kinds. For each position the item's IndexModel type is
 * reported to the base adapter, IndexModel supplies the layout and the view holder, and initData
 * then picks the binding by the holder's class. The slideshow list and the RecommendModel are not
 * list items. They are state set from outside through the two setters and used by the top holder.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_A;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_B;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_C;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_D;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_E;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_TOP;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;

public class IndexRecommendAdapter extends ProAdapter_Recycler {

    private List<SlideshowModel> slideshowModelList = new ArrayList<>();
    private RecommendModel recommendModel;

    public IndexRecommendAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);
    }

    @Override
    protected int setItemType(int position) { return ((IndexModel)mList.get(position)).getType(); }

    @Override
    protected int setLayout(int position) {
        return IndexModel.getLayout(position);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int position) {
        // The holder factory gets the adapter's own slideshowModelList object, which the setter
        // refills in place, so a holder that keeps this reference sees later contents.
        return IndexModel.getViewHolder(view, position, slideshowModelList, context, activity);
    }

    @Override
    protected void initView(Object holder, int position, Object object) {

    }

    @Override
    protected void initData(Object holder, int position, Object object) {
        // The top holder is bound from the adapter's shared state rather than from its item, and
        // it gets recommendModel as it stands, which is null until setRecommendModel is called. A
        // holder of none of these classes is left unbound.
        if (holder instanceof IndexRecommendViewHolder_TOP) {
            ((IndexRecommendViewHolder_TOP) holder).bindData(activity, context, slideshowModelList, recommendModel);
        } else if (holder instanceof IndexRecommendViewHolder_A) {
            ((IndexRecommendViewHolder_A) holder).bindData(context, position, (IndexModel) object);
        } else if (holder instanceof IndexRecommendViewHolder_B) {
            ((IndexRecommendViewHolder_B) holder).bindData(context, position, (IndexModel) object);
        } else if (holder instanceof IndexRecommendViewHolder_C) {
            ((IndexRecommendViewHolder_C) holder).bindData(context, position, (IndexModel) object);
        } else if (holder instanceof IndexRecommendViewHolder_D) {
            ((IndexRecommendViewHolder_D) holder).bindData(context, position, (IndexModel) object);
        } else if (holder instanceof IndexRecommendViewHolder_E) {
            ((IndexRecommendViewHolder_E) holder).bindData(context, activity, position, (IndexModel) object);
        }
    }

    @Override
    protected void initListener(Object holder, int position, Object object) {

    }

    public void setSlideshowModelList(List<SlideshowModel> mList) {
        // Clearing and refilling keeps the same list object. Neither setter notifies the adapter,
        // so rows change only when they are bound again.
        this.slideshowModelList.clear();
        this.slideshowModelList.addAll(mList);
    }

    public void setRecommendModel(RecommendModel mList) {
        this.recommendModel = mList;
    }
}
