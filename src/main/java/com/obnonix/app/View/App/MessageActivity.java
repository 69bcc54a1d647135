/*
 * Shows the user's notifications in a pull-to-refresh list and lets them delete one or mark all
 * unread ones as read. Each fetch starts from onResume, from a pull-down or load-more gesture, or
 * from the status view's button, and goes through getNotice to CommonNet.getNotifications. mList
 * is shared with MessageAdapter, so every network callback changes it in place and then calls
 * notifyDataSetChanged. Delete and mark-all-read change the local list only when the server's flag
 * is 1. state_refreshLayout records which gesture started a fetch, so that
 * finishRefreshLayoutState stops the matching animation.
 */
package com.obnonix.app.View.App;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.NotificationModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.Adapter.MessageAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.StatusView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MessageActivity extends BaseActivity {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<NotificationModel> mList;
    private MessageAdapter adapter;

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // The adapter reports a delete request with the notice id, its type and its row position,
        // and the handler forwards them unchanged to deleteNotice.
        adapter = new MessageAdapter(activity, context, mList, new MessageAdapter.OnDeleteListner() {
            @Override
            public void onDelete(String noticeId, int type, int position) {
                deleteNotice(noticeId, type, position);
            }
        });
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts notices still at status 0 (unread), so that no request is sent when there
                // are none to mark.
                int status = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStatus() == 0) {
                        status = status + 1;
                    }
                }
                if (status > 0) {
                    // For unread ids b and c this produces a JSON object whose "notifyIds" value
                    // is "b,c".
                    String notifyIdsJsonStr = getNotReadNotifyIdsJson();
                    readAllNotify(notifyIdsJsonStr);
                }
            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Records the gesture before fetching, so the callback can end the pull-down
                // animation rather than the load-more one.
                state_refreshLayout = REFRESH;
                getNotice();
            }

            @Override
            public void loadMore() {
                state_refreshLayout = LOAD;
                getNotice();
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                // Retry button on the status view; state_refreshLayout is left unchanged, so the
                // last gesture's value is reused.
                getNotice();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData is empty, so this is where the first load happens, and every return to the
        // screen reloads the list.
        getNotice();
    }

    private void getNotice() {
        // The loading state is shown before the request and is replaced in either callback.
        mStatusView.showStatusView("Loading", context);
        mStatusView.setVisibility(View.VISIBLE);
        CommonNet.getNotifications(new CommonNet.OnGetNotificationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // On failure the list is emptied, so old rows do not remain behind the empty-state
                // view.
                mList.clear();
                adapter.notifyDataSetChanged();
                // state_refreshLayout starts at 0, which matches neither REFRESH nor LOAD, so a
                // fetch before any gesture finishes no animation; after a gesture the value is
                // kept for later fetches.
                finishRefreshLayoutState(state_refreshLayout);
                mStatusView.showStatusView("NullNetwork", context);
                mStatusView.setTiShiText("暂无通知");
                mStatusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<NotificationModel> data) {
                LeoSupport.setList(mList, data, false);
                adapter.notifyDataSetChanged();
                Log.e("MMMM", "onSuccess: ");
                finishRefreshLayoutState(state_refreshLayout);
                // The empty-state view is shown when the server returns no notices; otherwise it
                // is hidden to reveal the list.
                if (mList.isEmpty()) {
                    mStatusView.showStatusView("NullNetwork", context);
                    mStatusView.setTiShiText("暂无通知");
                    mStatusView.setVisibility(View.VISIBLE);
                } else {
                    mStatusView.setVisibility(View.GONE);
                }

            }
        });
    }

    private void deleteNotice(String id, int type, final int position) {
        // The item is captured before the asynchronous call and later removed by object rather
        // than by index, so a reload that shifts rows in the meantime does not remove the wrong
        // entry.
        final NotificationModel item = mList.get(position);
        CommonNet.deleteNotification(UserModelDao.getToken(), id, type, new CommonNet.OnDeleteNotificationCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int flag) {
                // Flag 0 means the server refused and 1 means it deleted; any other value changes
                // nothing and shows no message.
                if (flag == 0) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else if (flag == 1) {
                    mList.remove(item);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void readAllNotify(String notifyIdsJson) {
        CommonNet.readAllNotify(notifyIdsJson, new CommonNet.OnReadAllNotifyCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int flag) {
                if (flag == 0) {
                    Toast.makeText(context, "标记失败", Toast.LENGTH_SHORT).show();
                } else if (flag == 1) {
                    // On success every local item is set to read rather than refetched, which also
                    // covers items that were already read.
                    for (NotificationModel item : mList) {
                        item.setStatus(1);
                    }
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, "标记成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a comma-separated list of unread ids. For statuses [1,0,0] with ids a,b,c: at i=1 the
     * builder is empty, so no comma and "b" is added; at i=2 a comma and then "c" give "b,c".
     */
    private String getNotReadNotifyIdsJson() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStatus() == 0) {
                if (i != 0 && sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(mList.get(i).getNotifyId());
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("notifyIds", sb.toString());
        } catch (JSONException e) {
        }
        return obj.toString();
    }

    private int state_refreshLayout;
    /**
     * REFRESH and LOAD are distinct markers for the two gestures.
     */
    private static final int REFRESH = 10;
    private static final int LOAD = 11;

    private void finishRefreshLayoutState(int state) {
        switch (state) {
            case REFRESH:
                mPullToRefreshLayout.finishRefresh();
                break;
            case LOAD:
                mPullToRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whichever refresh animation matches the last recorded gesture while the activity
        // is torn down.
        finishRefreshLayoutState(state_refreshLayout);
    }
}
