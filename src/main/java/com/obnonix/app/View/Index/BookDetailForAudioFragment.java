/*
 * Audio player screen for one book that never drives a player directly: taps on play, seek, back,
 * enter, speed, list and download are posted as events on the default EventBus. The host feeds
 * state back in through two calls. setBookDetailModel supplies the book, and setAudioInfo supplies
 * the latest player status. These set the seek bar, the play and loading icons (including two
 * audio-bar icons the host owns) and the rotating cover. Until the host sets bookDetailModel,
 * play, list and download either do nothing or show a wait message. The fragment stays registered
 * on the bus from initData to onDestroyView so that onTimerEvent can update the countdown label.
 */
package com.obnonix.app.View.Index;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.NetworkTypeUtil;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.Event.FragmentCreatSuccessEvent;
import com.obnonix.app.Model.Event.ReadTaskEvent;
import com.obnonix.app.Model.Event.TimerEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.SettingConfig;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonDialog;
import com.obnonix.app.View.Dialog.PlayListDialog;
import com.obnonix.app.View.Dialog.SpeedDialog;
import com.obnonix.app.View.Dialog.TimingDialog;
import com.obnonix.app.Widget.MusicImageView;
import com.obnonix.app.Widget.TextThumbSeekBar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.PermissionsSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the speed and play-list dialog callbacks so those dialogs report their choice back to
 * this fragment through getSpeed and playListDialo_ClickPlay.
 */
public class BookDetailForAudioFragment extends BaseFragment implements SpeedDialog.OnSpeedDialogCallBack, PlayListDialog.OnPlayListDialogCallBack {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String ISREADTASK = "isReadTask";
    private static final String BOOKID = "id";
    /**
     * Values kept in icon_status; updatePlayIcons draws one layout per value.
     */
    public static final int ICON_PLAYING = 2;
    public static final int ICON_LOADING = 1;
    public static final int ICON_PAUSE = 0;
    /**
     * Frame animation taken from the loading icon's background; it is started once in initData and
     * then loops.
     */
    private AnimationDrawable animaition;

    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.iv_Enter)
    ImageView iv_Enter;
    @BindView(R.id.iv_PlayLoading)
    ImageView iv_PlayLoading;
    @BindView(R.id.iv_Play)
    ImageView iv_Play;
    @BindView(R.id.mSeekBar)
    TextThumbSeekBar mSeekBar;
    @BindView(R.id.LL_List)
    LinearLayout LL_List;
    @BindView(R.id.LL_Timing)
    LinearLayout LL_Timing;
    @BindView(R.id.tv_Timer)
    TextView tv_Timer;
    @BindView(R.id.LL_Speed)
    LinearLayout LL_Speed;
    @BindView(R.id.tv_Speed)
    TextView tv_Speed;
    @BindView(R.id.LL_Download)
    LinearLayout LL_Download;
    @BindView(R.id.iv_Image)
    MusicImageView iv_Image;

    /**
     * Null until the host calls setBookDetailModel; starting playback, the play list and
     * downloading all depend on it.
     */
    private BookDetailModel bookDetailModel;
    /**
     * Latest player snapshot pushed by the host; null means no player state is known yet.
     */
    private AudioInfo audioInfo;
    /**
     * Starts at -1, which matches no icon constant, so the first state update always redraws the
     * icons.
     */
    private int icon_status = -1; // 0:play , 1:loading , 2:pause
    /**
     * Created lazily by getTime and then reused.
     */
    private SimpleDateFormat formatter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bookdetailforaudio;
    }

    /**
     * The id and the read-task flag travel in the arguments bundle, so they are restored with the
     * fragment.
     */
    public static BookDetailForAudioFragment newInstance(int id, boolean isReadTask) {
        BookDetailForAudioFragment fragment = new BookDetailForAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BOOKID, id);
        bundle.putBoolean(ISREADTASK,isReadTask);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initData() {
        // Registration comes first so that onTimerEvent receives events; onDestroyView undoes it.
        // The creation event carries the tag 1.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FragmentCreatSuccessEvent(1));

        Bundle bundle = getArguments();
        int bookId = bundle.getInt(BOOKID);
        boolean isReadTask = bundle.getBoolean(ISREADTASK);

        // The arguments are only forwarded to other subscribers as a ReadTaskEvent; this fragment
        // keeps neither value.
        EventBus.getDefault().post(new ReadTaskEvent(bookId,isReadTask));

        // The cast requires the loading icon's background to be an AnimationDrawable, otherwise a
        // ClassCastException is thrown; setOneShot(false) makes it repeat.
        animaition = (AnimationDrawable)iv_PlayLoading.getBackground();
        animaition.setOneShot(false);
        animaition.start();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        iv_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlay();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is posted only when the finger lifts, so one drag sends one seek. The
                // value is in seek-bar units, whose maximum setBookDetailModel sets to times ×
                // 1000.
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.seekToPositon,seekBar.getProgress()));
            }
        });
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.back));
            }
        });
        iv_Enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.enter));
            }
        });

        LL_List.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog needs the loaded book; before it arrives only a wait message is
                // shown.
                if (bookDetailModel != null){
                    PlayListDialog dialog = new PlayListDialog();
                    dialog.setData(bookDetailModel,BookDetailForAudioFragment.this);
                    dialog.showDialog(activity);
                }else{
                    Toast.makeText(context, "数据初始化尚未成功，请稍等", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LL_Timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimingDialog dialog = new TimingDialog();
                dialog.showDialog(activity);
            }
        });
        LL_Speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedDialog dialog = new SpeedDialog();
                // With no player state yet, the dialog opens at normal speed, 1.0.
                if (audioInfo == null)
                    dialog.setSpeed(1.0f,BookDetailForAudioFragment.this);
                else
                    dialog.setSpeed(audioInfo.getSpeed(),BookDetailForAudioFragment.this);
                dialog.showDialog(activity);
            }
        });

        LL_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When write permission is missing it is requested with code 100 and nothing is
                // downloaded, so the user must tap again after granting it.
                if (PermissionsSupport.lacksPermissions(
                        context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.requestPermissions(activity, 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (bookDetailModel != null) {
                    // 发送下载广播
                    DownloadEvent event = new DownloadEvent(DownloadEvent.DownloadCommand.start,
                            bookDetailModel.getBookId(),
                            bookDetailModel.getImage(),
                            bookDetailModel.getUrl(),
                            bookDetailModel.getName() + bookDetailModel.getBookId() + ".mp3",
                            new Gson().toJson(bookDetailModel));
                    // The event carries the file name name + id + ".mp3" (name "Tale", id "42"
                    // gives "Tale42.mp3") and the whole model as JSON.
                    EventBus.getDefault().post(event);
                    // 提示添加成功
                    Toast.makeText(context, "成功添加下载任务！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "数据初始化尚未成功，请稍等", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Maps the player status onto icon_status and the cover animation, redrawing only when the
     * icon state changes. Null and status 0 show the play icon, and so do -1 and 3, which also
     * pause the cover when its state is 1. Status 1 shows loading. Status 2 shows pause, moves the
     * seek bar, and starts the cover from state 3 or resumes it from state 2. Any other status
     * changes nothing.
     */
    public void setAudioInfo(AudioInfo _audioInfo, ImageView audioBarPlayIcon, ImageView audioBarLoadingIcon){
        audioInfo = _audioInfo;

        if (audioInfo == null) {
            if (icon_status != ICON_PAUSE){
                icon_status = ICON_PAUSE;
                updatePlayIcons(audioBarPlayIcon,audioBarLoadingIcon);
                // Only the null case ends the cover animation; -1 and 3 merely pause it.
                iv_Image.end();
            }
            return;
        }
        switch (audioInfo.getStatus()){
            case -1:
            case 3: {
                if (icon_status != ICON_PAUSE){
                    icon_status = ICON_PAUSE;
                    updatePlayIcons(audioBarPlayIcon,audioBarLoadingIcon);
                }
                if (iv_Image.state == 1){
                    iv_Image.pause();
                }

                break;
            }
            case 0:{
                if (icon_status != ICON_PAUSE){
                    icon_status = ICON_PAUSE;
                    updatePlayIcons(audioBarPlayIcon,audioBarLoadingIcon);}
                break;
            }
            case 1:{
                if (icon_status != ICON_LOADING){
                    icon_status = ICON_LOADING;
                    updatePlayIcons(audioBarPlayIcon,audioBarLoadingIcon);}
                break;
            }
            case 2:{
                // Only status 2 moves the seek bar, so progress freezes while loading or paused.
                mSeekBar.setProgress(audioInfo.getProgress());
                if (icon_status != ICON_PLAYING){
                    icon_status = ICON_PLAYING;
                    updatePlayIcons(audioBarPlayIcon,audioBarLoadingIcon);
                }
                if (iv_Image.state == 3){
                    iv_Image.start();
                }else if (iv_Image.state == 2){
                    iv_Image.resume();
                }

                break;
            }
        }
    }
    /**
     * Draws the fragment's play button and the two audio-bar icons passed in by the host. Loading
     * only switches visibility and loads no image, and a value outside the three constants, such
     * as the initial -1, changes nothing.
     */
    public void updatePlayIcons(ImageView audioBarPlayIcon, ImageView audioBarLoadingIcon){
        switch (icon_status){
            case ICON_PAUSE:{
                iv_PlayLoading.setVisibility(View.GONE);
                iv_Play.setVisibility(View.VISIBLE);
                audioBarLoadingIcon.setVisibility(View.GONE);
                audioBarPlayIcon.setVisibility(View.VISIBLE);
                GlideUtils.load(context, R.mipmap.icon_media_play,iv_Play);
                GlideUtils.load(context, R.mipmap.icon_audiobar_play,audioBarPlayIcon);

                break;
            }
            case ICON_PLAYING:{
                iv_PlayLoading.setVisibility(View.GONE);
                iv_Play.setVisibility(View.VISIBLE);
                audioBarLoadingIcon.setVisibility(View.GONE);
                audioBarPlayIcon.setVisibility(View.VISIBLE);
                GlideUtils.load(context, R.mipmap.icon_media_paus,iv_Play);
                GlideUtils.load(context, R.mipmap.icon_audiobar_paus,audioBarPlayIcon);

                break;
            }
            case ICON_LOADING:{
                iv_PlayLoading.setVisibility(View.VISIBLE);
                iv_Play.setVisibility(View.GONE);
                audioBarLoadingIcon.setVisibility(View.VISIBLE);
                audioBarPlayIcon.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void getSpeed(float speed) {
        // Only these five exact values change the label; any other speed leaves the old text in
        // place.
        if (speed == 0.75f)
            tv_Speed.setText("x0.75");
        else if (speed == 1.00f)
            tv_Speed.setText("倍速");
        else if (speed == 1.25f)
            tv_Speed.setText("x1.25");
        else if (speed == 1.50f)
            tv_Speed.setText("x1.5");
        else if (speed == 2.00f)
            tv_Speed.setText("x2.0");

        // The label updates even with no player state, but the speed command is posted only when
        // audioInfo exists.
        if (audioInfo == null) return;
        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.speed, speed));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status -1 or 0, or no player info at all, starts playback. Status 2 pauses and 3 resumes,
     * while any other status, such as loading, is ignored. Starting waits for bookDetailModel, and
     * Integer.valueOf throws NumberFormatException if getTimes() is not an integer string.
     */
    public void clickPlay(){
        // The method returns early only when a start would need the book and none is loaded; pause
        // and resume for status 2 and 3 still go through without it.
        if (bookDetailModel == null && (audioInfo == null || audioInfo.getStatus() == -1 || audioInfo.getStatus() == 0)) return;
        if (audioInfo != null) {
            if (audioInfo.getStatus() == -1 || audioInfo.getStatus() == 0) {
                // On a 2G, 3G or 4G network, playback needs the stored setting to allow mobile
                // data, and a missing setting counts as allowed. Otherwise a confirm dialog asks
                // first.
                switch (NetworkTypeUtil.getNetworkType(context)) {
                    case "2G":
                    case "3G":
                    case "4G": {
                        //提示客户
                        SettingConfig settingConfig = SettingConfigDao.getSetting();
                        if (settingConfig == null || settingConfig.isAllowPlayWithMobileNetwork())
                            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,
                                    bookDetailModel.getBookId(),
                                    bookDetailModel.getUrl(),
                                    bookDetailModel.getFit(),
                                    bookDetailModel.getImage(),
                                    Integer.valueOf(bookDetailModel.getTimes())));
                        else {
                            CommonDialog dialog = new CommonDialog();
                            dialog.setData("流量提醒", "当前网络为2G/3G/4G\n是否继续？", new CommonDialog.OnCommonDialogCallBack() {
                                @Override
                                public void onSuccess() {
                                    EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,bookDetailModel.getBookId(), bookDetailModel.getUrl(), bookDetailModel.getFit(), bookDetailModel.getImage(), Integer.valueOf(bookDetailModel.getTimes())));
                                    // Confirming once stores the permission, so later starts on
                                    // mobile data skip the dialog.
                                    SettingConfigDao.setAllowPlayWithMobileNetwork(true);
                                }
                            });
                            dialog.showDialog(activity);
                        }
                        break;
                    }
                    default: { //播放播放
                        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,
                                bookDetailModel.getBookId(),
                                bookDetailModel.getUrl(),
                                bookDetailModel.getFit(),
                                bookDetailModel.getImage(),
                                Integer.valueOf(bookDetailModel.getTimes())));
                        break;
                    }
                }

            } else if (audioInfo.getStatus() == 2) { // 暂停
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.pause));
            } else if (audioInfo.getStatus() == 3) { // 继续播放
                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.continuePlay));
            } else {}
        } else {
            // With no player state at all, the same network check as the status -1 and 0 branch
            // decides how playback starts.
            switch (NetworkTypeUtil.getNetworkType(context)) {
                case "2G":
                case "3G":
                case "4G": {
                    //提示客户
                    SettingConfig settingConfig = SettingConfigDao.getSetting();
                    if (settingConfig == null || settingConfig.isAllowPlayWithMobileNetwork())
                        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,
                                bookDetailModel.getBookId(), bookDetailModel.getUrl(), bookDetailModel.getFit(), bookDetailModel.getImage(), Integer.valueOf(bookDetailModel.getTimes())));
                    else {
                        CommonDialog dialog = new CommonDialog();
                        dialog.setData("流量提醒", "当前网络为2G/3G/4G\n是否继续？", new CommonDialog.OnCommonDialogCallBack() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,bookDetailModel.getBookId(), bookDetailModel.getUrl(), bookDetailModel.getFit(), bookDetailModel.getImage(), Integer.valueOf(bookDetailModel.getTimes())));
                                SettingConfigDao.setAllowPlayWithMobileNetwork(true);
                            }
                        });
                        dialog.showDialog(activity);
                    }
                    break;
                }
                default: { //播放播放
                    EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play,
                            bookDetailModel.getBookId(), bookDetailModel.getUrl(), bookDetailModel.getFit(), bookDetailModel.getImage(), Integer.valueOf(bookDetailModel.getTimes())));
                    break;
                }
            }

        }
    }

    /**
     * Requires a non-null model and an existing view, since it loads the cover and sets the seek
     * bar at once. The maximum is times with "000" appended: times "125" gives 125000, the same
     * unit as lastPlay and the seek command.
     */
    public void setBookDetailModel(BookDetailModel _bookDetailModel) {
        bookDetailModel = _bookDetailModel;
        GlideUtils.load(context,bookDetailModel.getImage(),iv_Image);
        mSeekBar.setMax(A2BSupport.String2int(bookDetailModel.getTimes()+"000"));
        mSeekBar.setProgress(A2BSupport.String2int(bookDetailModel.getLastPlay()));
    }

    @Override
    public void playListDialo_ClickPlay(BookDetailModel bookDetailModel) {
        // Another book of the list is played in place of the loaded one; this page's book keeps
        // its play and pause toggle.
        if (!bookDetailModel.getBookId().equals(this.bookDetailModel.getBookId())) {
            // The current audio is closed before the chosen book is played. The comparison reads
            // this.bookDetailModel, so it must already be set.
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
            EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.play, bookDetailModel.getBookId(), bookDetailModel.getUrl(), bookDetailModel.getFit(), bookDetailModel.getImage(), Integer.valueOf(bookDetailModel.getTimes())));
            return;
        }
        clickPlay();
    }
    @Subscribe
    public void onTimerEvent(TimerEvent event){
        if(event.isOpen()){
            // Remaining time is MyApp.mTimer × 60 minus the event's time, then × 1000 for the
            // formatter. For example, mTimer 30 and time 100 give 1700 × 1000 = 1,700,000, shown
            // as "00:28:20".
            long time = (MyApp.mTimer*60)-event.getTime();
            time *= 1000;
            tv_Timer.setText(getTime(time));
        }
        else{
            // The text is compared first, so the label is reset to "定时" only when it shows
            // something else.
            if(!tv_Timer.getText().equals("定时"))
                tv_Timer.setText("定时");
        }
    }

    /**
     * Formats a count of milliseconds as HH:mm:ss. The GMT zone keeps an offset from ever being
     * added, so 3,661,000 gives "01:01:01"; hours wrap after 24.
     */
    public String getTime(long time){
        if(formatter == null){
            formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        return formatter.format(time);
    }
}
