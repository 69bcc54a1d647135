/*
 * Recycler adapter that shows FoundModel items, each with an image, title, intro, like count,
 * comment count and a like icon picked from the item's ishits flag. The base class supplies the
 * layout, holder and per-row calls. initView fills a row and initListener makes a tap on the row
 * open WebBookActivity with the item's id. like sends a hits request, flips the item's like state
 * and count locally once it succeeds, and redraws that one row.
 */
package com.obnonix.app.View.Find.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.FoundModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.WebBookActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Base.Adapter.ProAdapter_Recycler;

public class FindAdapter extends BaseAdapter_Recycler {

    public FindAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View root) {
        return new FindViewHolder(root);
    }

    @Override
    protected void initView(Object holder, int position, Object module) {
        // The base class passes holder and item as Object, so these casts assume every holder came
        // from setViewHolder and every list entry is a FoundModel.
        FindViewHolder mHolder = (FindViewHolder) holder;
        FoundModel bean = (FoundModel) module;
        Glide.with(context)
                .load(bean.getImage())
                .into(mHolder.iv_Image);
        mHolder.tv_Title.setText(bean.getTitle());
        mHolder.tv_Detail.setText(bean.getIntro());
        // Concatenating with "" turns the counts into text, because TextView.setText with an int
        // would treat the number as a string resource id.
        mHolder.tv_LikeCount.setText("" + bean.getStart());
        mHolder.tv_RemarkCount.setText("" + bean.getComments());
        // Only an ishits value of 1 shows the "like" icon, and any other value shows the hidden
        // icon.
        if (bean.getIshits() == 1) {
            GlideUtils.load(context, R.mipmap.icon_like1_show, mHolder.iv_Like);
        } else {
            GlideUtils.load(context, R.mipmap.icon_like1_hide, mHolder.iv_Like);
        }
    }

    @Override
    protected void initData(Object holder, int position, Object module) {

    }

    @Override
    protected void initListener(Object holder, int position, Object module) {
        FindViewHolder mHolder = (FindViewHolder) holder;
        FoundModel bean = (FoundModel) module;
        // Each bind replaces the row's listener, so a tap always uses the item currently bound to
        // that holder.
        mHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebBookActivity.class);
                // The item id is passed under the "id" extra.
                intent.putExtra("id", bean.getId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The like state changes only after the server call succeeds. On failure the server's message
     * is shown as a toast and the item is left as it was.
     */
    private void like(FoundModel bean, int position) {
        NewCommonNet.hits("" + bean.getId(), "1", new NewCommonNet.OnHitsCallBack() {
            @Override
            public void onFail(int status, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int ishits) {
                // The local flag is flipped and the ishits value passed to the callback is not
                // read. The count is then moved to match the new state: ishits 0 with start 5
                // becomes ishits 1 with start 6, and pressing again brings it back to 0 and 5.
                if (bean.getIshits() == 1) {
                    bean.setIshits(0);
                } else {
                    bean.setIshits(1);
                }

                if (bean.getIshits() == 1) {
                    bean.setStart(bean.getStart() + 1);
                } else {
                    bean.setStart(bean.getStart() - 1);
                }
                // The changed bean is written back at the same position, and notifyItemChanged
                // redraws only that row through initView.
                mList.set(position, bean);
                notifyItemChanged(position);
            }

            @Override
            public void onLogin(int status, String msg) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_find;
    }

    /**
     * Its fields start out null and are filled by the generated
     * FindAdapter$FindViewHolder_ViewBinding from the row view.
     */
    static class FindViewHolder extends ProAdapter_Recycler.ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Image)
        ImageView iv_Image;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Detail)
        TextView tv_Detail;
        @BindView(R.id.LL_Remark)
        LinearLayout LL_Remark;
        @BindView(R.id.tv_RemarkCount)
        TextView tv_RemarkCount;
        @BindView(R.id.LL_Like)
        LinearLayout LL_Like;
        @BindView(R.id.tv_LikeCount)
        TextView tv_LikeCount;
        @BindView(R.id.iv_Like)
        ImageView iv_Like;

        public FindViewHolder(View itemView) {
            super(itemView);
        }
    }
}
