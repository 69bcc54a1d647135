/*
 * Generic ListView adapter over a list the caller supplies. getView reuses recycled rows by
 * keeping a ViewHolder in the view tag, then hands each shown row to the subclass hooks initData,
 * initView and initListener. It also keeps paging state for the load-more methods: page_no is the
 * last page that loaded, and isPageChang marks a next-page request still waiting for
 * loadMore_Success or loadMore_Fail.
 */
package leo.work.support.Base.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 基础ListView的适配器
 */
public abstract class BaseAdapter_ListView<T> extends BaseAdapter {

    public int page_no = 0;//当前页
    public int page_size = 20;//每页条数
    private boolean isPageChang = false;//标示页是否变化
    public Context context;
    public LayoutInflater mInflater;
    /**
     * The adapter keeps the caller's list reference, so getCount and getView always read that same
     * list.
     */
    public List<T> mList;
    public Activity activity;

    public BaseAdapter_ListView(Activity activity, Context context, List<T> mList) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(context);
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView means there is no row to reuse, so the row is inflated, its holder is
     * built and the holder is stored in the tag. Otherwise the tag set here earlier gives the
     * holder back without looking up views again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(setLayout(), null);
            holder = setViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final T t = mList.get(position);


        // The hooks run each time a row is shown, recycled rows included, so they must reset any
        // view state that a previous item left behind.
        initData(holder, position, t);
        initView(holder, position, t);
        initListener(holder, position, t);
        return convertView;
    }

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        Intent intent = new Intent(context, t);
        activity.startActivity(intent);
    }

    /**
     * 绑定监听事件
     */
    protected abstract void initListener(Object holder, int position, T item);

    /**
     * 填充相关对象的数据
     */
    protected void initData(Object holder, int position, T item) {
    }

    /**
     * 填充和显示控件
     */
    protected abstract void initView(Object holder, int position, T item);

    /**
     * 设置布局
     */
    protected abstract int setLayout();

    /**
     * 生成ViewHolder对象
     */
    protected abstract ViewHolder setViewHolder(View convertView);


    /**
     * Subclasses extend this and pass the row view so ButterKnife fills their annotated fields;
     * setViewHolder has to return such a holder because getView casts the tag back to ViewHolder.
     */
    public static class ViewHolder {
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


    /**
     * 增加底部加载更多
     * <p/>
     * 返回下一页的page_no
     */
    public int loadMore() {
        // Marks a next-page request as pending and returns its number without moving page_no; with
        // page_no 0 it returns 1. Calling it twice before a result still advances only one page.
        isPageChang = true;
        return page_no + 1;
    }

    /**
     * 分页加载数据成功
     * <p/>
     * 页码加一并清除页码变化标记
     */
    public int loadMore_Success() {
        // Commits the pending page. After loadMore with page_no 0, this sets page_no to 1, clears
        // the flag and returns 1; with no request pending it returns page_no unchanged.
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
        // Drops the pending request and leaves page_no at the last page that loaded, so the next
        // loadMore asks for the same page again.
        isPageChang = false;
        return page_no;
    }

    /**
     * page页码是否改变
     */
    public boolean isPageChang() {
        return isPageChang;
    }

    public void setPageChang(boolean pageChang) {
        isPageChang = pageChang;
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
        // The page to request now: page_no + 1 while a load-more is pending, otherwise page_no
        // itself; with page_no 2 and a pending request this gives 3.
        if (isPageChang) {
            return page_no + 1;
        } else {
            return page_no;
        }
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

}
