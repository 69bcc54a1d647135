/*
 * RecyclerView adapter with several row types and grid span control. setItemType picks each row's
 * type, setLayout and setViewHolder build the row for that type, and under a GridLayoutManager
 * setSpanSize sets the columns each row takes. Binding hands the hooks only the holder and the
 * position, so subclasses read the item from mList themselves. The paging fields record the last
 * page that loaded and whether a next-page request is pending.
 */
package leo.work.support.Base.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 与ProAdapter_Recycler2的区别：initData/initView/initListener只传入holder和position，不传入item
 */
public abstract class ProAdapter_Recycler2_1<T> extends RecyclerView.Adapter {


    public int page_no = 0;//当前页
    public int page_size = 20;//每页条数
    private boolean isPageChang = false;//标示页是否变化
    public Context context;
    public LayoutInflater mInflater;
    /**
     * The adapter keeps the caller's list reference; hooks read rows from it by position because
     * binding passes them no item.
     */
    public List<T> mList;
    public Activity activity;

    public ProAdapter_Recycler2_1(Activity activity, Context context, List<T> mList) {
        this.activity = activity;
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.mList = mList;
    }

    /**
     * 返回item的类型
     */
    @Override
    public int getItemViewType(int position) {
        // This value is passed back to onCreateViewHolder as viewType and is also used in the span
        // lookup.
        return setItemType(position);
    }

    /**
     * @return RecyclerView的Item数量
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 设置布局和ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each type gets its own layout and holder class, chosen from the viewType that
        // setItemType returned.
        View view = mInflater.inflate(setLayout(viewType), viewGroup, false);
        return setViewHolder(view, viewType);
    }

    /**
     * 生成ViewHolder对象
     */
    protected abstract RecyclerView.ViewHolder setViewHolder(View convertView, int viewType);

    /**
     * 根据itemType设置不同RecyclerView的布局
     */
    protected abstract int setLayout(int viewType);

    /**
     * 设置不同类型的item
     */
    protected abstract int setItemType(int position);

    /**
     * 设置item占用的份数，GridLayoutManager 使用
     */
    protected abstract int setSpanSize(int position, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, at attach time, so a GridLayoutManager must already be
        // set for the span lookup to be installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span count for a row comes from its position and type; with 2 columns,
                    // returning 2 for a section title spreads it across the row, while items
                    // returning 1 are laid out two per row.
                    return setSpanSize(position, getItemViewType(position));
                }
            });
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // No item is fetched here, so each hook gets the row with mList.get(position) and casts
        // the holder itself; the hooks run on every bind, reused holders included.
        initData(viewHolder, position);//初始化这个对象的数据
        initView(viewHolder, position);//生成显示对象
        initListener(viewHolder, position);//绑定监听事件
    }

    /**
     * 绑定监听事件
     */
    protected abstract void initListener(Object holder, int position);

    /**
     * 填充相关对象的数据
     */
    protected abstract void initData(Object holder, int position);

    /**
     * 填充和显示控件
     */
    protected abstract void initView(Object holder, int position);


    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        Intent intent = new Intent(context, t);
        activity.startActivity(intent);

    }

    /**
     * ViewHolder,请注意要在super后调用ButterKnife
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

    //region 分页加载要用的---------------------

    /**
     * 增加底部加载更多
     * <p/>
     * 返回下一页的page_no
     */
    public int loadMore() {
        // Marks the next page as pending and returns it without changing page_no; page_no 2 gives
        // 3.
        isPageChang = true;
        return page_no + 1;
    }

    /**
     * 分页加载数据成功
     * <p/>
     * 页码加一并清除页码变化标记
     */
    public int loadMore_Success() {
        // Only a pending request moves the page forward: after loadMore with page_no 2 this
        // returns 3 and clears the mark, while repeated calls keep returning 3.
        if (isPageChang) {
            isPageChang = false;
            page_no++;
        }
        return page_no;
    }

    /**
     * 分页加载数据失败
     */
    public int loadMore_Fail() {
        // Clears the pending mark, so page_no keeps naming the last page that loaded and a retry
        // requests the same page.
        isPageChang = false;
        return page_no;
    }

    /**
     * page页码是否改变
     */
    public boolean isPageChang() {
        return isPageChang;
    }

    public void setPageChang(boolean isPageChang) {
        this.isPageChang = isPageChang;
    }

    /**
     * 获取当前页码
     */
    public int getPage_no() {
        return page_no;
    }

    /**
     * 获取加载更多的页码
     */
    public int getLoadMore_Pageno() {
        // The page to request: page_no + 1 while a load-more is unsettled, otherwise page_no
        // itself.
        if (isPageChang)
            return page_no + 1;
        else
            return page_no;
    }

    /**
     * 设置当前页码
     */
    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }


    public int getPage_size() {
        return page_size;
    }

    /**
     * 修改每页条数
     */
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }


    //endregion
}
