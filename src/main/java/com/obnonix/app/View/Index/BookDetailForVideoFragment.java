/*
 * Plays a book's video in an embedded player and reports viewing progress to the server through
 * NewCommonNet.progress. initData registers with EventBus and configures the player, initListener
 * wires the fullscreen, progress and start buttons, and setBookDetailModel supplies the URL. Video
 * and audio exclude each other: starting the video posts an audio pause, and an audio play or
 * continue event pauses the video. The last position in seconds is kept in videoProgress and sent
 * on pause or when audio takes over. EventBus registration in initData is undone in onDestroy.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnonix.app.Common.NetworkTypeUtil;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.FragmentCreatSuccessEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.SettingConfig;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：视频播放界面
 */

public class BookDetailForVideoFragment extends BaseFragment implements NewCommonNet.OnProgressCallBack {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;//视频播放器
    protected boolean isFull;//是否全屏
    OrientationUtils orientationUtils;

    private BookDetailModel bookDetailModel;//书籍详情

    /**
     * Position in whole seconds from the progress listener; it stays -1 until the player reports,
     * so a report sent before playback carries "-1".
     */
    private int videoProgress = -1;//当前播放进度

    @Override
    protected int setLayout() {
        return R.layout.fragment_bookdetailforvideo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; onAudioEvent only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
        // Tells subscribers that this fragment is ready, with 2 as the event's value.
        EventBus.getDefault().post(new FragmentCreatSuccessEvent(2));

        // A plain black thumbnail is shown before the first frame instead of a cover image.
        ImageView iv_Image = new ImageView(context);
        iv_Image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_Image.setImageResource(R.drawable.shape_black);
        videoPlayer.setThumbImageView(iv_Image);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Needs both activity and player, so it is created after the player's widgets are set up;
        // fullscreen handling below depends on it.
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Leaving fullscreen resets the flag and returns the screen to portrait; the null
                // check covers a callback arriving before orientationUtils exists.
                super.onQuitFullscreen(url, objects);
                isFull = false;
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                isFull = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Playback finishing also clears the flag, so isFull reports false once the video
                // completes.
                isFull = false;
            }
        });

        videoPlayer.setIsTouchWiget(true);

        // Switches the player library to hardware decoding; this is a global setting, not one tied
        // to this player instance.
        GSYVideoType.enableMediaCodec();
    }

    /**
     * Rotates the screen by the orientation helper, then opens the fullscreen player and starts
     * playback on it.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(context, false, true).getCurrentPlayer().startPlayLogic();
    }

    @Override
    protected void initListener() {
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default fullscreen button is replaced: orientation is changed first, then
                // the player opens its fullscreen window without the action bar and with the
                // status bar hidden.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // The listener reports milliseconds; integer division truncates, so 65432 ms
                // becomes 65.
                videoProgress = currentPosition / 1000;
            }
        });
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a book there is no URL set on the player, so the tap is ignored.
                if (bookDetailModel == null)
                    return;

                // Audio is paused before any state handling, so a tap on the video always stops
                // the audio player.
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.pause));//暂停音频

                // The numeric states follow the Chinese labels: idle, finished and error start
                // fresh; preparing, playing and buffering pause; paused resumes; other states do
                // nothing.
                switch (videoPlayer.getCurrentState()) {
                    case 0://未播放
                    case 6://播放完成
                    case 7://播放出错
                        // Only on 2G, 3G or 4G is the stored setting consulted; WIFI and any
                        // unknown type start at once.
                        switch (NetworkTypeUtil.getNetworkType(context)) {
                            case "2G":
                            case "3G":
                            case "4G":
                                SettingConfig settingConfig = SettingConfigDao.getSetting();
                                // A missing settings record is treated the same as permission to
                                // play on mobile data.
                                if (settingConfig != null) {
                                    if (!settingConfig.isAllowPlayWithMobileNetwork()) {//不允许流量播放
                                        CommonDialog mCommonDialog = new CommonDialog();
                                        // The dialog's title means data-use reminder and its text
                                        // asks whether to continue on 2G/3G/4G; playback starts
                                        // only if the user confirms.
                                        mCommonDialog.setData("流量提醒", "当前网络为2G/3G/4G\n是否继续？", new CommonDialog.OnCommonDialogCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                videoPlayer.startPlayLogic();
                                                // Confirming saves the permission, so later starts
                                                // on mobile data skip the dialog.
                                                SettingConfigDao.setAllowPlayWithMobileNetwork(true);
                                                if (bookDetailModel != null)
                                                    NewCommonNet.progress(bookDetailModel.getBookId(), "1", "0", BookDetailForVideoFragment.this);//记录阅读进度
                                            }
                                        });
                                        mCommonDialog.showDialog(activity);
                                        // This break leaves the network-type switch without
                                        // starting playback; playback waits for the dialog
                                        // callback.
                                        break;
                                    } else {//允许流量播放
                                        videoPlayer.startPlayLogic();
                                        if (bookDetailModel != null)
                                            NewCommonNet.progress(bookDetailModel.getBookId(), "1", "0", BookDetailForVideoFragment.this);//记录阅读进度
                                    }
                                } else {//允许流量播放
                                    videoPlayer.startPlayLogic();
                                    if (bookDetailModel != null)
                                        NewCommonNet.progress(bookDetailModel.getBookId(), "1", "0", BookDetailForVideoFragment.this);//记录阅读进度
                                }
                                break;
                            case "WIFI":
                            default:
                                videoPlayer.startPlayLogic();
                                if (bookDetailModel != null)
                                    NewCommonNet.progress(bookDetailModel.getBookId(), "1", "0", BookDetailForVideoFragment.this);//记录阅读进度
                                break;
                        }
                        break;
                    case 1://准备中
                    case 2://播放中
                    case 3://缓冲中
                        // A tap while preparing, playing or buffering acts as pause; this is how
                        // the start button toggles.
                        videoPlayer.onVideoPause();
                        break;
                    case 5://暂停
                        // A tap in the paused state continues from the current position instead of
                        // restarting.
                        videoPlayer.onVideoResume();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public boolean isFull() {
        // Lets the hosting screen ask whether the player is in fullscreen, for example before
        // handling the back key.
        return isFull;
    }

    public void outFull() {
        // Leaves the fullscreen window and returns to the embedded player.
        videoPlayer.onBackFullscreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent audioEvent) {
        // Only play and continuePlay matter here: the video is paused and its last position is
        // sent, so only one of the two players runs.
        switch (audioEvent.getCommand()) {
            case play:
            case continuePlay:
                videoPlayer.onVideoPause();
                //记录阅读进度
                if (bookDetailModel != null)
                    NewCommonNet.progress(bookDetailModel.getBookId(), "1", videoProgress + "", BookDetailForVideoFragment.this);//记录阅读进度
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused whenever the fragment leaves the foreground, and the last position
        // in seconds is reported.
        videoPlayer.onVideoPause();
        //记录阅读进度
        if (bookDetailModel != null)
            NewCommonNet.progress(bookDetailModel.getBookId(), "1", videoProgress + "", BookDetailForVideoFragment.this);//记录阅读进度
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the fragment resumes the player.
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player managed by GSYVideoManager, not only this one, then drops the
        // orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Matches the registration in initData; without it, EventBus would keep delivering audio
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        // Detaches the fullscreen and completion callbacks so that isFull and orientation are no
        // longer changed during back navigation.
        videoPlayer.setVideoAllCallBack(null);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void onLogin(int code, String msg) {

    }

    public void setBookDetailModel(BookDetailModel bookDetailModel) {
        // Must be called after the views are bound, since it uses videoPlayer; a null model throws
        // on getVideoUrl.
        this.bookDetailModel = bookDetailModel;

        // The second argument turns on caching for this URL, and the empty title matches the title
        // view being hidden.
        videoPlayer.setUp(this.bookDetailModel.getVideoUrl(), true, "");
    }
}
