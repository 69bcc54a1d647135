/*
 * Shows search results that mix courses and articles in one list. Each SearchModel's type picks
 * the layout and holder, initView fills in the fields of the matching nested model, and
 * initListener makes the whole row open a detail screen. The value from setItemType is the
 * viewType later passed to setLayout and setViewHolder, so all three must agree on which value
 * means course.
 */
package com.obnonix.app.View.App.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.SearchModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * The list must hold SearchModel items, since setItemType casts each element.
 */
public class SearchAdapter extends ProAdapter_Recycler {
    public SearchAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
    }

    @Override
    protected int setItemType(int position) {
        return ((SearchModel)mList.get(position)).getType();
    }

    @Override
    protected int setLayout(int viewType) {
        // Type 0 is a course, and every other value, not only 1, falls through to the article
        // layout and holder.
        if(viewType == 0){
            return R.layout.item_search_course;
        }
        return R.layout.item_search_article;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView, int viewType) {
        if(viewType == 0){
            return new CourseHolder(itemView);
        }
        return new ArticleHolder(itemView);
    }

    @Override
    protected void initView(Object o, int position, Object o2) {
        // o2 is cast to the row's SearchModel, and the holder class decides whether its course
        // part or its article part is read.
        SearchModel searchModel = (SearchModel) o2;
        if(o instanceof CourseHolder) {
            CourseHolder courseHolder = (CourseHolder) o;
            courseHolder.tv_Title.setText(searchModel.getCourseSearchModel().getName());
            courseHolder.tv_Detail.setText(searchModel.getCourseSearchModel().getIntro());
        }else{
            ArticleHolder articleHolder = (ArticleHolder)o;
            articleHolder.tv_Title.setText(searchModel.getArticleSearchModel().getTitle());
            articleHolder.tv_Time.setText(A2BSupport.Unix2String(searchModel.getArticleSearchModel().getTimes(),"yyyy.MM.dd HH:mm"));
            articleHolder.tv_Detail.setText(searchModel.getArticleSearchModel().getIntro());
        }
    }

    @Override
    protected void initListener(Object viewHolder, int position, Object viewData) {
        final SearchModel bean = (SearchModel)viewData;
        // The holder type, fixed by viewType, decides which nested model the click reads, so an
        // item typed as a course must carry a course model.
        if(viewHolder instanceof CourseHolder) {
            CourseHolder holder = (CourseHolder) viewHolder;
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Course rows open BookDetailActivity through the context, and article rows
                    // open WebBookActivity through the activity; both pass only the nested model's
                    // id.
                    Intent intent = new Intent(context,BookDetailActivity.class);
                    intent.putExtra("id",bean.getCourseSearchModel().getId());
                    context.startActivity(intent);
                }
            });
        }else{
            ArticleHolder holder = (ArticleHolder)viewHolder;
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,WebBookActivity.class);
                    intent.putExtra("id",bean.getArticleSearchModel().getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Left empty because initView and initListener do all row setup.
     */
    @Override
    protected void initData(Object o, int position, Object o2) {

    }

    /**
     * Both holders bind LL_Main, tv_Title and tv_Detail by the same ids in different layouts, and
     * only the article holder has tv_Time.
     */
    static class CourseHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Detail)
        TextView tv_Detail;
        public CourseHolder(View view) {
            super(view);
        }
    }

    static class ArticleHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Time)
        TextView tv_Time;
        @BindView(R.id.tv_Detail)
        TextView tv_Detail;
        public ArticleHolder(View view) {
            super(view);
        }
    }
}
