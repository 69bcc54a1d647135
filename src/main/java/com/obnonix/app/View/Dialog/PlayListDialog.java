/*
 * Shows the play list in a dialog and keeps it in step with stored data and playback state.
 * loadData reads the stored list from PlayListDao, reverses it when the play-rank config is not 1,
 * and refills mList, which backs a single PlayListAdapter. Adapter callbacks for play, download
 * and delete come back here, and the trash icon opens a CommonDialog whose onSuccess clears the
 * stored list. EventBus registration in initData is undone in onDismiss, and audio status events
 * in between move the adapter's highlighted book. setData must supply the book and the callback
 * before the dialog builds its views.
 */
package com.obnonix.app.View.Dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.Adapter.PlayListAdapter;
import com.obnonix.app.View.Index.AllBookActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Dialog.BaseDialog;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*----------------------------播放列表----------------------------*/
public class PlayListDialog extends BaseDialog implements CommonDialog.OnCommonDialogCallBack, PlayListAdapter.OnPlayListAdapterCallBack {
    @BindView(R.id.mView) View mView;
    @BindView(R.id.tv_Rank) TextView tv_Rank;
    @BindView(R.id.iv_Del) ImageView iv_Del;
    @BindView(R.id.tv_Add) TextView tv_Add;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_Close) TextView tv_Close;
    private BookDetailModel model;//传入的书籍信息
    private List<BookDetailModel> mList;//播放列表集合信息
    /**
     * Created on the first loadData call and reused afterwards, so later reloads only notify it of
     * changes.
     */
    private PlayListAdapter adapter;
    private OnPlayListDialogCallBack callBack;

    @Override
    protected boolean hasZM() {
        return true;
    }

    @Override
    protected int setStyle_() {
        return R.style.Theme_Light_Dialog;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_playlist;
    }

    @Override
    protected void initData() {
        // Without this registration onAudioInfoEvent receives nothing; the matching unregister is
        // in onDismiss.
        EventBus.getDefault().register(this);

        if (model == null)
            dismissDialog();

        // Created once and handed to the adapter; loadData refills this instance through
        // LeoSupport.setList instead of assigning a new list.
        mList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        // Dereferences model, so setData must have been called with a non-null book.
        if (PlayListDao.getModel(model.getBookId()) == null) {// 如果 播放列表集合中没有本书的信息
            tv_Add.setText("添加本书至播放列表");// 提示添加
        } else {
            tv_Add.setText("添加更多书籍至播放列表");// 提示添加更多
        }
    }

    @Override
    protected void loadData() {
        List<BookDetailModel> cList = PlayListDao.getList();

        // The count suffix stays empty for an empty list; three stored books give "（3)".
        String length = "";
        if (cList.size() > 0) {
            length = "（" + cList.size() + ")";
        }

        if (AppConfigDao.getConfig().getPlayRank() == 1) {// 正序播放
            tv_Rank.setText("正序播放" + length);
            LeoSupport.setList(mList, cList, false);
        } else {//倒序播放
            tv_Rank.setText("倒序播放" + length);
            // Reversing before the list reaches mList makes the reverse setting show the stored
            // order backwards, e.g. stored A, B, C displays as C, B, A.
            Collections.reverse(cList);
            LeoSupport.setList(mList, cList, false);
        }

        // The first call builds the adapter and layout manager; later calls after an add, delete
        // or clear only refresh it.
        if (adapter == null) {
            adapter = new PlayListAdapter(activity, context, mList, this);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tv_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is checked again at click time, because deletes or a clear may have
                // changed the list since initViews set the label.
                if (PlayListDao.getModel(model.getBookId()) == null) {// 如果 播放列表集合中没有本书的信息
                    PlayListDao.add(model);// 添加到播放列表
                    loadData();
                    // Matches the label initViews would show now that the book is stored.
                    tv_Add.setText("添加更多书籍至播放列表");
                } else {//跳转到全部书籍界面
                    Intent intent = new Intent(context, AllBookActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        iv_Del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = new CommonDialog();
                commonDialog.setData("清空播放列表",
                        "即将清空全部播放列表内容\n该操作不可恢复哦！",
                        PlayListDialog.this);
                commonDialog.showDialog(activity);
            }
        });

        tv_Rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from mList, the displayed list, without reading the DAO again.
                String length = "";
                if (mList.size() > 0) {
                    length = "（" + mList.size() + ")";
                }

                // changPlayRank flips the stored setting and returns the new value, where 1 means
                // forward order.
                if (AppConfigDao.changPlayRank() == 1) {// 切换后为正序播放
                    tv_Rank.setText("正序播放" + length);
                } else {// 切换后为倒序播放
                    tv_Rank.setText("倒序播放" + length);
                }
                // mList is reversed in place instead of reloaded, which gives the right order as
                // long as it was built under the previous setting.
                Collections.reverse(mList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs when the clear confirmation in CommonDialog succeeds; the reload empties mList and
     * drops the count suffix from the title.
     */
    @Override
    public void onSuccess() {
        PlayListDao.remarkALL();// 移除全部
        loadData();
    }

    // 音频状态 改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfo info) {
        // Events for books not in the displayed list are ignored. Statuses 1 and 2 highlight the
        // event's book, statuses -1, 0 and 3 clear the highlight, and any other status changes
        // nothing.
        if (getPosition(info.getBookId()) == -1) return;

        switch (info.getStatus()) {
            case 1:
            case 2:
                adapter.setBookId(info.getBookId());
                adapter.notifyDataSetChanged();
                break;
            case -1:
            case 0:
            case 3:
                adapter.setBookId(null);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    // 点击了播放 item
    @Override
    public void onClickPlay(int position) {
        // position indexes mList in display order, so it also picks the right book when the list
        // is reversed.
        callBack.playListDialo_ClickPlay(mList.get(position));
    }

    // 点击了下载 item
    @Override
    public void onClickDown(int position) {
        // Posts a start command carrying the book id, image, url, a file name taken from the url
        // and the whole model as JSON. The toast shows as soon as the event is posted.
        EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DownloadCommand.start, mList.get(position).getBookId(), mList.get(position).getImage(), mList.get(position).getUrl(), Tool.getNameFromUrl(mList.get(position).getUrl()), new Gson().toJson(mList.get(position))));
        Toast.makeText(context, "成功添加下载任务！", Toast.LENGTH_SHORT).show();
    }

    // 点击了删除 item
    @Override
    public void onClickDel(int position) {
        // Removes the book from storage by id; the reload then rebuilds mList and the title count.
        PlayListDao.remark(mList.get(position).getBookId());
        loadData();
    }

    /**
     * Linear scan that returns the first index whose book id equals bookId, or -1 when none does.
     */
    public int getPosition(String bookId) {
        for (int i=0; i<mList.size(); i++) {
            if (bookId.equals(mList.get(i).getBookId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Must be called before the dialog is shown, because initViews and the click handlers use both
     * values.
     */
    public void setData(BookDetailModel model, OnPlayListDialogCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }

    public interface OnPlayListDialogCallBack {
        void playListDialo_ClickPlay(BookDetailModel model);
    }
}
