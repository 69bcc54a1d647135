/*
 * Shows finished downloads as rows with cover, file name, size and a fixed status text, and opens
 * the book's detail screen on tap. The list goes to BaseAdapter_Recycler, which supplies each
 * row's holder and item object o to initView and initListener. Both methods cast o to
 * DownloadModel, so the list must hold only that type.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Widget.CircleImageView;

public class DownloadedAdapter extends BaseAdapter_Recycler {

    /**
     * The raw List is handed straight to the superclass; this class keeps no reference of its own.
     */
    public DownloadedAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_downloaded;
    }

    @Override
    protected void initView(Object mHolder, int position, Object o) {
        MainHolder mainHolder = (MainHolder) mHolder;
        DownloadModel dbModel = (DownloadModel) o;

        //图片
        GlideUtils.load(context, dbModel.getCoverImage(), mainHolder.iv_Image);

        //文本
        mainHolder.tv_Title.setText(dbModel.getFileName());
        // The size text is A2BSupport.B2MB_GB applied to the total bytes, the same value
        // DownloadingAdapter shows.
        mainHolder.tv_Size.setText(A2BSupport.B2MB_GB(dbModel.getTotalBytes()));
        // Every row shows the same completion label, whatever the model's status field holds.
        mainHolder.tv_Status.setText("下载完成");
    }

    @Override
    protected void initData(Object mHolder, int position, Object o) {

    }

    @Override
    protected void initListener(Object mHolder, int position, Object o) {
        final MainHolder mainHolder = (MainHolder) mHolder;
        final DownloadModel bean = (DownloadModel) o;

        // The tap target is the LL_Main container. The model is captured at bind time, so a
        // recycled row opens the book it currently shows.
        mainHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // The book id is stored as a string and passed through A2BSupport.String2int
                // before it is put as the "id" extra.
                intent.putExtra("id", A2BSupport.String2int(bean.getBookId()));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * A static nested class, so it holds no reference to the adapter; its fields are filled by
     * DownloadedAdapter$MainHolder_ViewBinding.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Image)
        CircleImageView iv_Image;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Size)
        TextView tv_Size;
        @BindView(R.id.tv_Status)
        TextView tv_Status;

        public MainHolder(View itemView) {
            super(itemView);
        }

    }
}
