/*
 * Shows the saved play list and turns row taps into audio and download events. loadData reads the
 * rows from PlayListDao into mList, ordered by the stored play rank. It creates the adapter once
 * over that same list, so later reloads only notify it. Player state arrives as AudioInfo events
 * on the main thread, and the latest one is kept in audioInfo. That value decides which row the
 * adapter marks, and whether a tap in onClickPlay starts, pauses, resumes or switches books. The
 * activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.Adapter.PlayListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListActivity extends BaseActivity implements PlayListAdapter.OnPlayListAdapterCallBack {

    @BindView(R.id.mTopBar) TopBar mTopBar;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list object, and it is only assigned once in initData, so
     * reloads must fill it in place for the adapter to see the new rows.
     */
    private List<BookDetailModel> mList;
    private PlayListAdapter adapter;

    @Override
    protected void initData() {
        // Needed before any AudioInfo event can reach onAudioInfoEvent; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_playlist;
    }

    @Override
    protected void loadData() {
        List<BookDetailModel> temp = PlayListDao.getList();
        // Rank 1 keeps the order returned by the DAO, and any other value reverses it, so DAO rows
        // A, B, C are shown as C, B, A.
        if (AppConfigDao.getConfig().getPlayRank() == 1)
            LeoSupport.setList(mList, temp, false);
        else {
            Collections.reverse(temp);
            LeoSupport.setList(mList, temp, false);
        }

        // The adapter is built only on the first load. Later calls, such as the one after a
        // delete, just tell it that mList changed.
        if (adapter == null) {
            adapter = new PlayListAdapter(activity, context, mList, this);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mTopBar.setOnClickListener(new TopBar.OnBreakClickListener() {
            @Override
            public void OnMenuClick() {

            }

            @Override
            public void OnBreakClick() {
                PlayListActivity.this.finish();
            }
        });
    }

    @Override
    public void onClickPlay(int position) {
        // For the book already loaded in the player: status -1 or 0 starts it, 2 pauses, 3
        // resumes, and any other status does nothing. Before the player has reported anything,
        // every row counts as another book.
        if (audioInfo != null && mList.get(position).getBookId().equals(audioInfo.getBookId())) {
            switch (audioInfo.getStatus()) {
                case -1:
                case 0:
                    EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play, mList.get(position).getBookId() + "", mList.get(position).getUrl(), mList.get(position).getFit(), mList.get(position).getImage(), Integer.valueOf(mList.get(position).getTimes())));
                    break;
                case 2:
                    EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.pause));
                    break;
                case 3:
                    EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.continuePlay));
                    break;
            }
        } else {
            // Close is posted before play so the player stops the current book before it loads the
            // tapped one.
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play, mList.get(position).getBookId() + "", mList.get(position).getUrl(), mList.get(position).getFit(), mList.get(position).getImage(), Integer.valueOf(mList.get(position).getTimes())));
        }
    }

    @Override
    public void onClickDown(int position) {
        // The download file name is taken from the row's URL, and the whole row is sent along as
        // JSON.
        EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DownloadCommand.start, mList.get(position).getBookId(), mList.get(position).getImage(), mList.get(position).getUrl(), Tool.getNameFromUrl(mList.get(position).getUrl()), new Gson().toJson(mList.get(position))));
        Toast.makeText(context, "成功添加下载任务！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickDel(int position) {
        // After the book is marked in the DAO, the list is reloaded so the rows and the positions
        // used by later taps match the stored play list.
        PlayListDao.remark(mList.get(position).getBookId());
        loadData();
    }

    /**
     * The latest player report. It stays null until the first AudioInfo event arrives.
     */
    private AudioInfo audioInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
        // The report is stored even when its book is not in this list, so onClickPlay still sees
        // it; only the adapter update is skipped.
        int index = getPosition(this.audioInfo.getBookId());
        if (index == -1)
            return;

        // Statuses -1, 0 and 3 clear the row marker, while 1 and 2 mark the reported book; any
        // other status leaves the adapter unchanged.
        switch (audioInfo.getStatus()) {
            //已停止
            case -1:
            //未播放
            case 0:
            case 3:
                //不显示图标
                adapter.setBookId(null);
                adapter.notifyDataSetChanged();
                break;

            case 1:
            //正在播放
            case 2:
                adapter.setBookId(audioInfo.getBookId());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A linear scan that returns the first row with an equal book id, or -1 when none matches.
     * bookId must not be null, because equals is called on it.
     */
    public int getPosition(String bookId) {
        for (int i = 0; i < mList.size(); i++)
            if (bookId.equals(mList.get(i).getBookId()))
                return i;
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
