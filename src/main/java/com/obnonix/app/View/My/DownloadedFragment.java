/*
 * Shows finished downloads in a RecyclerView, or an empty-state panel when there are none. On its
 * first call initData() reads the "downSuccess" rows from DownLoadDao and builds the adapter over
 * that list. Later calls refresh from the same query and notify the adapter. The empty-state
 * button finishes the hosting activity and posts a GoToIndexEvent on the default EventBus.
 * getAllTotalBytes() sums sizes over whatever mList holds at that moment.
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
import com.obnonix.app.View.My.Adapter.DownloadedAdapter;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class DownloadedFragment extends BaseFragment {
    @BindView(R.id.RL_Main)
    RelativeLayout RL_Main;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_to_listen)
    TextView tv_to_listen;

    /**
     * This list object is handed to the adapter, so after the first initData() it is refreshed
     * rather than replaced.
     */
    private List<DownloadModel> mList;
    private DownloadedAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // A null adapter marks the first run; that branch also sets the layout manager, so it runs
        // only once per fragment instance.
        if (adapter == null){
            mList = DownLoadDao.getListForType("downSuccess");
            adapter = new DownloadedAdapter(activity,context,mList);
            RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        }else {
            LeoSupport.setList(mList, DownLoadDao.getListForType("downSuccess"),false);
            // Notified after the refresh so the rows are rebound to the new contents.
            adapter.notifyDataSetChanged();
        }

        // With one or more finished downloads the list shows and RL_Main hides; with zero the
        // reverse.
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
                activity.finish();
                EventBus.getDefault().post(new GoToIndexEvent());
            }
        });
    }
    /**
     * Returns 0 while mList is still null (before initData) or empty; for example, models of 100,
     * 200 and 300 bytes give 600.
     */
    public int getAllTotalBytes(){
        int total = 0;
        if (mList != null){
            for (DownloadModel model : mList){
                total += model.getTotalBytes();
            }
        }
        return total;
    }

}
