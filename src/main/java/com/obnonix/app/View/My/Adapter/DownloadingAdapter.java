/*
 * Shows in-progress downloads as rows whose ring, ring colour and status icon follow each
 * DownloadModel's status code, and turns a tap into a start or pause command posted on the default
 * EventBus. initView maps the status to the ring. The active and finished codes get a colorAccent
 * ring with the downloading icon, and the paused or failed codes get a grey ring with the pause
 * icon. clickMain reads the same status to choose the command, so the drawn states and the sent
 * commands must be changed together. The adapter never modifies a model itself.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.R;
import com.obnonix.app.Widget.CustomCircleProgressBar;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class DownloadingAdapter extends BaseAdapter_Recycler {

    public DownloadingAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_downloading;
    }

    @Override
    protected void initView(Object mHolder, int position, Object o) {
        MainHolder mainHolder = (MainHolder) mHolder;
        DownloadModel dbModel = (DownloadModel) o;

        //图片
        GlideUtils.load(context, dbModel.getCoverImage(), mainHolder.iv_Image);

        //文本
        mainHolder.tv_Title.setText(dbModel.getFileName());
        // Shows the total size, not the bytes received so far.
        mainHolder.tv_Size.setText(A2BSupport.B2MB_GB(dbModel.getTotalBytes()));

        //下载状态和进度
        switch (dbModel.getStatus()) {
            // These codes reset the ring to 0 whatever bytes the model already has. Status codes
            // outside every case below leave the ring and icon as the view last showed them.
            case 1:
            case 2:
            case 6:
                mainHolder.mCircleProgress.setProgress(0);
                mainHolder.mCircleProgress.setOutsideColor(context.getResources().getColor(R.color.colorAccent));
                GlideUtils.load(context, R.mipmap.icon_download_ing, mainHolder.iv_status);
                break;
            case 3:
                //计算进度
                float percent = ((float) dbModel.getSoFarBytes() * 1.0f / (float) dbModel.getTotalBytes()) * 100.0f;
                mainHolder.mCircleProgress.setProgress((int) percent);
                mainHolder.mCircleProgress.setOutsideColor(context.getResources().getColor(R.color.colorAccent));
                GlideUtils.load(context, R.mipmap.icon_download_ing, mainHolder.iv_status);
                break;
            // Both codes draw a full ring but keep the downloading icon and the accent colour.
            case 4:
            case -3:// 下载完成
                mainHolder.mCircleProgress.setProgress(100);
                mainHolder.mCircleProgress.setOutsideColor(context.getResources().getColor(R.color.colorAccent));
                GlideUtils.load(context, R.mipmap.icon_download_ing, mainHolder.iv_status);
                break;
            // Paused or failed rows turn the ring grey and show the pause icon. The progress value
            // follows the bytes downloaded so far.
            case -1:
            case -2:// 下载暂停、失败
                mainHolder.mCircleProgress.setProgress((int) (((float) dbModel.getSoFarBytes() / (float) dbModel.getTotalBytes()) * 100.0f));
                mainHolder.mCircleProgress.setOutsideColor(context.getResources().getColor(R.color.color_999999));
                GlideUtils.load(context, R.mipmap.icon_download_pause, mainHolder.iv_status);
                break;
        }
    }

    @Override
    protected void initData(Object mHolder, int position, Object o) {

    }

    @Override
    protected void initListener(Object mHolder, int position, Object o) {
        // The model is captured at bind time, so a tap acts on the download this row currently
        // shows.
        final MainHolder mainHolder = (MainHolder) mHolder;
        final DownloadModel bean = (DownloadModel) o;

        mainHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMain(bean);
            }
        });
    }

    /**
     * Maps the status at tap time to a command. Codes -4, -3 and 4 are ignored. -1 and -2 post a
     * start. 1, 2, 3 and 6 post a pause by download id. Any other code also posts a start.
     */
    private void clickMain(DownloadModel dbModel) {
        switch (dbModel.getStatus()) {
            case -4:
            case -3:
            case 4:
                break;
            case -2:
            case -1://暂停、失败，继续下载
                // A start event carries the book id, cover, url, a file name from
                // Tool.getNameFromUrl of that url, and an empty final string.
                DownloadEvent event = new DownloadEvent(DownloadEvent.DownloadCommand.start,
                        dbModel.getBookId(), dbModel.getCoverImage(), dbModel.getUrl(),
                        Tool.getNameFromUrl(dbModel.getUrl()), "");
                EventBus.getDefault().post(event);
                break;
            case 1:
            case 2:
            case 3:
            case 6://下载中，暂停
                // A pause needs only the numeric id from getDownloadIdForInt, not the url.
                DownloadEvent event1 = new DownloadEvent(DownloadEvent.DownloadCommand.pause,
                        dbModel.getDownloadIdForInt());
                EventBus.getDefault().post(event1);
                break;
            default:
                // Unlisted codes such as 0 or 5 post the same start event as the paused case, so a
                // row with such a status starts downloading when tapped.
                DownloadEvent event2 = new DownloadEvent(DownloadEvent.DownloadCommand.start,
                        dbModel.getBookId(), dbModel.getCoverImage(), dbModel.getUrl(),
                        Tool.getNameFromUrl(dbModel.getUrl()), "");
                EventBus.getDefault().post(event2);
                break;
        }
    }

    /**
     * A static nested class whose fields are filled by DownloadingAdapter$MainHolder_ViewBinding.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Image)
        CircleImageView iv_Image;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Size)
        TextView tv_Size;
        @BindView(R.id.mCircleProgress)
        CustomCircleProgressBar mCircleProgress;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_Status)
        TextView tv_Status;

        public MainHolder(View itemView) {
            super(itemView);
        }
    }
}
