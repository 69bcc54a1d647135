/*
 * Shows downloads still in progress, read from DownLoadDao as "download" rows, in a RecyclerView,
 * with an empty-state panel when none remain. initData() builds the list and adapter on its first
 * call. On later calls it empties and refills that same list and then notifies the adapter. The
 * empty-state button asks jumpToActivity to open MainActivity and posts a GoToIndexEvent on the
 * default EventBus.
 */
package com.obnonix.app.View.My;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Model.Event.GoToIndexEvent;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;
import com.obnonix.app.View.My.Adapter.DownloadingAdapter;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;

public class DownloadingFragment extends BaseFragment {
    @BindView(R.id.RL_Main)
    RelativeLayout RL_Main;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_to_listen)
    TextView tv_to_listen;

    private List<DownloadModel> mList;
    private DownloadingAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Only the first call creates the adapter and sets the layout manager; repeat calls take
        // the refresh branch.
        if (adapter == null){
            mList = DownLoadDao.getListForType("download");
            adapter = new DownloadingAdapter(activity, context, mList);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        }else {
            // Clearing and refilling in place keeps the list instance the adapter was given, so
            // notifyDataSetChanged sees the new rows; assigning a new list here would leave the
            // adapter on the old one.
            mList.clear();
            mList.addAll(DownLoadDao.getListForType("download"));
            adapter.notifyDataSetChanged();
        }
        // One or more active downloads shows the list; zero shows RL_Main instead.
        if (mList.size() > 0){
            RL_Main.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            RL_Main.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        tv_to_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(MainActivity.class);
                EventBus.getDefault().post(new GoToIndexEvent());
            }
        });
    }

}
