package com.obnonix.app.Model;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnonix.app.R;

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

    /**
     * The holder of each row type, in the order of the types. They live with the home screen, which
     * is built on this model, so they are named here rather than imported.
     */
    private static final String[] HOLDERS = {
            "IndexRecommendViewHolder_TOP",
            "IndexRecommendViewHolder_A",
            "IndexRecommendViewHolder_B",
            "IndexRecommendViewHolder_C",
            "IndexRecommendViewHolder_D",
            "IndexRecommendViewHolder_E"
    };
    private static final String HOLDER_PACKAGE = "com.obnonix.app.View.Index.ViewHolder.";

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
        int index = viewType >= 0 && viewType < HOLDERS.length ? viewType : HOLDERS.length - 1;
        try {
            Class<?> holder = Class.forName(HOLDER_PACKAGE + HOLDERS[index]);
            if (index == 0) {
                return (RecyclerView.ViewHolder) holder
                        .getConstructor(View.class, List.class, Context.class, Activity.class)
                        .newInstance(view, slideshowModelList, context, activity);
            }
            return (RecyclerView.ViewHolder) holder.getConstructor(View.class).newInstance(view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No holder for row type " + viewType, e);
        }
    }
}
