// Stand-in for pulltorefresh's (com.jwenfeng.library) PullToRefreshLayout: a vertical layout around one scrolling
// child; pulling down at its top shows the head view and calls refresh(), pulling up at its bottom shows the
// footer view and calls loadMore(); each stays until finishRefresh()/finishLoadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends LinearLayout {
    private static final int HIDE = Integer.MIN_VALUE;
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private int state = IDLE;
    private int touchSlop;
    /** How far (px) a pull must go to start a refresh or a load. */
    private int trigger;
    private float downY;
    private float pulled;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the content fills what the head and footer leave
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(HeadView headView) {
        if (this.headView != null) removeView(this.headView.getView());
        this.headView = headView;
        addEdge(headView.getView(), 0);
    }

    public void setFooterView(FooterView footerView) {
        if (this.footerView != null) removeView(this.footerView.getView());
        this.footerView = footerView;
        addEdge(footerView.getView(), -1);
    }

    private void addEdge(View view, int index) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.setVisibility(GONE);
        addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Shows the head view and calls refresh(), once the caller's set-up (listener included) has run. */
    public void autoRefresh() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE && listener != null) startRefresh();
            }
        });
    }

    public void finishRefresh() {
        if (headView != null) {
            headView.finishing(1, 1);
            headView.normal();
            show(headView.getView(), HIDE);
        }
        if (state == REFRESHING || state == PULL_DOWN) state = IDLE;
    }

    public void finishLoadMore() {
        if (footerView != null) {
            footerView.finishing(1, 1);
            footerView.normal();
            show(footerView.getView(), HIDE);
        }
        if (state == LOADING || state == PULL_UP) state = IDLE;
    }

    private void startRefresh() {
        state = REFRESHING;
        if (headView != null) {
            show(headView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT);
            headView.loading();
        }
        if (listener != null) listener.refresh();
    }

    private void startLoadMore() {
        state = LOADING;
        if (footerView != null) {
            show(footerView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.loading();
        }
        if (listener != null) listener.loadMore();
    }

    /** Gives an edge view a height (px or WRAP_CONTENT); HIDE hides it. */
    private void show(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height == HIDE ? 0 : height;
        view.setLayoutParams(lp);
        view.setVisibility(height == HIDE ? GONE : VISIBLE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headView == null || child != headView.getView()) && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Starts a pull when the finger has moved far enough and the content is at the matching end. */
    private boolean startPull(float y) {
        if (state != IDLE) return state == PULL_DOWN || state == PULL_UP;
        View content = content();
        float dy = y - downY;
        if (dy > touchSlop && canRefresh && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
            if (headView != null) headView.begin();
            return true;
        }
        if (dy < -touchSlop && canLoadMore && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
            if (footerView != null) footerView.begin();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startPull(ev.getY())) return true;
                pulled = Math.max(0, state == PULL_DOWN ? ev.getY() - downY : downY - ev.getY()) / 2;
                if (state == PULL_DOWN && headView != null) {
                    show(headView.getView(), (int) pulled);
                    headView.progress(pulled, trigger);
                } else if (state == PULL_UP && footerView != null) {
                    show(footerView.getView(), (int) pulled);
                    footerView.progress(pulled, trigger);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = pulled >= trigger && ev.getActionMasked() == MotionEvent.ACTION_UP;
                pulled = 0;
                if (state == PULL_DOWN) {
                    if (far) startRefresh(); else finishRefresh();
                } else if (state == PULL_UP) {
                    if (far) startLoadMore(); else finishLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
