package com.obnonix.app.Model;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnonix.app.R;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_A;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_B;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_C;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_D;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_E;
import com.obnonix.app.View.Index.ViewHolder.IndexRecommendViewHolder_TOP;

import java.util.List;

/**
 * One row of the home recommendation list. type 0 is the top (slides, sign-in, read task), 1 the
 * free books (a List of CommonBookModel), 2 the new book, 3 a new arrival and 4 a weekly pick (each
 * one CommonBookModel), 5 a book of a category block (RecomendOfCategoryIndexModel). isFirst and
 * isBottom mark the first and last row of a block.
 */
public class IndexModel {
    private int type;
    private Object data;
    private boolean isFirst;
    private boolean isBottom;

    public IndexModel(int type, Object data, boolean isFirst, boolean isBottom) {
        this.type = type;
        this.data = data;
        this.isFirst = isFirst;
        this.isBottom = isBottom;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isBottom() {
        return isBottom;
    }

    /**
     * The item layout of a row type.
     */
    public static int getLayout(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_index_recommend_top;
            case 1:
                return R.layout.item_index_recommend_a;
            case 2:
                return R.layout.item_index_recommend_b;
            case 3:
                return R.layout.item_index_recommend_c;
            case 4:
                return R.layout.item_index_recommend_d;
            default:
                return R.layout.item_index_recommend_e;
        }
    }

    /**
     * The holder of a row type over its inflated layout. The top holder also gets the slides list
     * (kept by the adapter and refilled in place), the context and the activity.
     */
    public static RecyclerView.ViewHolder getViewHolder(View view, int viewType, List<SlideshowModel> slideshowModelList,
                                                        Context context, Activity activity) {
        switch (viewType) {
            case 0:
                return new IndexRecommendViewHolder_TOP(view, slideshowModelList, context, activity);
            case 1:
                return new IndexRecommendViewHolder_A(view);
            case 2:
                return new IndexRecommendViewHolder_B(view);
            case 3:
                return new IndexRecommendViewHolder_C(view);
            case 4:
                return new IndexRecommendViewHolder_D(view);
            default:
                return new IndexRecommendViewHolder_E(view);
        }
    }
}
