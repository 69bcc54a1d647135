/*
 * Feeds a pager with ready-made comment pages: each page view comes from the view list and is
 * filled with the comment at the same index. The page count is the size of the view list, so the
 * comment list must hold at least as many entries or instantiateItem fails with an index error.
 */
package com.obnonix.app.View.Index.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.ReadTaskCommentModel;
import com.obnonix.app.R;

import java.util.List;

public class ReadTaskPagerAdapter extends PagerAdapter {
    private List<View> mList;
    private Context context;
    private List<ReadTaskCommentModel> readTaskCommentModels;

    public ReadTaskPagerAdapter(Context context, List<View> mList,List<ReadTaskCommentModel> readTaskCommentModels) {
        this.context = context;
        this.mList = mList;
        this.readTaskCommentModels = readTaskCommentModels;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are reused rather than inflated, so the texts and avatar are set again each time a
        // page is added.
        View page = mList.get(position);

        TextView tv_title = page.findViewById(R.id.tv_title);
        ImageView iv_avator = page.findViewById(R.id.iv_avator);
        TextView tv_user_name = page.findViewById(R.id.tv_user_name);
        TextView tv_content = page.findViewById(R.id.tv_content);

        tv_title.setText(readTaskCommentModels.get(position).getTitle());
        GlideUtils.load(context,readTaskCommentModels.get(position).getAvator(),iv_avator);
        tv_user_name.setText(readTaskCommentModels.get(position).getUsername());
        tv_content.setText(readTaskCommentModels.get(position).getContent());

        container.addView(page);

        // The page itself is the key object, which lets isViewFromObject use a plain identity
        // check.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in mList and is filled and added again if the pager
        // returns to it.
        container.removeView(mList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return  view == object;
    }
}
