/*
 * Shows RecommendModel.IsShowBookAdvBean.ContentBean entries as fixed-width tiles of item_jihua,
 * each opening BookDetailActivity when tapped. The window width is read once in the constructor,
 * and initView uses it to size every tile before loading the entry's image. initListener attaches
 * the click that starts the detail screen with the entry's id.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class JiHuaAdapter extends BaseAdapter_Recycler {

    /**
     * Window width from Tool.getWindow_Width, taken when the adapter is built and not refreshed
     * afterwards.
     */
    private int w;

    public JiHuaAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);

        this.w = Tool.getWindow_Width(activity);
    }

    @Override
    protected int setLayout() { return R.layout.item_jihua; }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(Object holder, int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;
        RecommendModel.IsShowBookAdvBean.ContentBean bean = (RecommendModel.IsShowBookAdvBean.ContentBean) object;

        // each item takes a third of the window width
        ViewGroup.LayoutParams layoutParams = mainHolder.LL_Main.getLayoutParams();
        // Integer division drops the remainder, so a width of 1000 gives tiles of 333 and three
        // tiles fill 999 of it.
        layoutParams.width = w / 3;
        mainHolder.LL_Main.setLayoutParams(layoutParams);

        GlideUtils.load(context, bean.getImage(), mainHolder.iv_Book);
    }

    @Override
    protected void initData(Object holder, int position, Object object) {

    }

    @Override
    protected void initListener(Object holder, final int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;
        // Every object in the list must be this ContentBean type, or the casts here and in
        // initView throw.
        final RecommendModel.IsShowBookAdvBean.ContentBean bean = (RecommendModel.IsShowBookAdvBean.ContentBean) object;

        mainHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", bean.getId());
                // The entry's id goes in the extra named id, the same key FreeAdapter uses for
                // this screen.
                activity.startActivity(intent);
            }
        });
    }

    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Book)
        ImageView iv_Book;
        @BindView(R.id.tv_Detail)
        TextView tv_Detail;

        public MainHolder(View view) {
            super(view);
        }
    }
}
