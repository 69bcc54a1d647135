// Stand-in for GSYVideoPlayer's (com.shuyu.gsyvideoplayer) StandardGSYVideoPlayer: plays a URL through MediaPlayer on a
// SurfaceView, with a thumbnail until it plays, a title, back, start and fullscreen buttons, state codes
// (0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 complete, 7 error), progress reports every
// half second, and a fullscreen mode that lays the player over the whole activity.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, BUFFERING = 3, PAUSE = 5, COMPLETE = 6, ERROR = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SurfaceView surface;
    private FrameLayout thumb;
    private TextView title;
    private ImageView back;
    private ImageView fullscreen;
    private ImageView start;
    private MediaPlayer player;
    private SurfaceHolder holder;
    private String url;
    private int state = NORMAL;
    private boolean pauseWhenPrepared;
    private int buffered;
    private VideoAllCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private boolean isFullscreen;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || (state != PLAYING && state != BUFFERING)) return;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (progressListener != null) {
                progressListener.onProgress(duration > 0 ? (int) (position * 100L / duration) : 0, buffered, position, duration);
            }
            main.postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        back = button(android.R.drawable.ic_menu_revert, size, Gravity.TOP | Gravity.LEFT);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen) onBackFullscreen();
            }
        });
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.LEFT);
        titleParams.leftMargin = size;
        addView(title, titleParams);
        start = button(android.R.drawable.ic_media_play, size, Gravity.CENTER);
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onClickStartIcon(url);
                if (state == PLAYING || state == BUFFERING || state == PREPARING) onVideoPause();
                else if (state == PAUSE) onVideoResume();
                else startPlayLogic();
            }
        });
        fullscreen = button(android.R.drawable.ic_menu_zoom, size, Gravity.BOTTOM | Gravity.RIGHT);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen) onBackFullscreen(); else startWindowFullscreen(getContext(), false, false);
            }
        });
        GSYVideoManager.add(this);
    }

    private ImageView button(int icon, int size, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    /**
     * cacheWithPlay is ignored here, so nothing is cached, whereas the library caches the stream
     * while it plays when this flag is true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        thumb.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public View getStartButton() {
        return start;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Touch gestures (seek, volume, brightness) are not offered here. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * This is always this player here, because fullscreen moves this same view, whereas the
     * library returns its separate fullscreen player while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return isFullscreen;
    }

    public void startPlayLogic() {
        release();
        if (url == null) return;
        player = new MediaPlayer();
        setState(PREPARING);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != player) return;
                if (callBack != null) callBack.onPrepared(url);
                if (pauseWhenPrepared) {
                    setState(PAUSE);
                } else {
                    mp.start();
                    setState(PLAYING);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != player || state == ERROR) return;
                setState(COMPLETE);
                if (callBack != null) callBack.onAutoComplete(url);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == player) setState(ERROR);
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && state == PLAYING) setState(BUFFERING);
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == BUFFERING) setState(PLAYING);
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                buffered = percent;
            }
        });
        try {
            player.setDataSource(getContext(), android.net.Uri.parse(url));
            if (holder != null) player.setDisplay(holder);
            player.prepareAsync();
        } catch (Exception e) {
            setState(ERROR);
        }
    }

    public void onVideoPause() {
        if (state == PREPARING) {
            pauseWhenPrepared = true;
        } else if (state == PLAYING || state == BUFFERING) {
            player.pause();
            setState(PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == PREPARING) {
            pauseWhenPrepared = false;
        } else if (state == PAUSE && player != null) {
            pauseWhenPrepared = false;
            player.start();
            setState(PLAYING);
        }
    }

    /** Stops and lets go of the media; the player shows its thumbnail again. */
    public void release() {
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            try {
                old.release();
            } catch (RuntimeException ignored) {
            }
        }
        pauseWhenPrepared = false;
        buffered = 0;
        setState(NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        boolean playing = state == PLAYING || state == BUFFERING || state == PAUSE;
        thumb.setVisibility(playing ? GONE : VISIBLE);
        start.setImageResource(state == PLAYING || state == BUFFERING || state == PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        main.removeCallbacks(progress);
        if (state == PLAYING) main.post(progress);
    }

    /** Lays this player over the whole activity; the same player is returned. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored here, so no bars are hidden, whereas the
        // library hides them when they are true. The library also builds a new fullscreen player
        // and returns that one, while this moves the current view into android.R.id.content.
        Activity activity = activity(context);
        if (isFullscreen || activity == null || !(getParent() instanceof ViewGroup)) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeParams = getLayoutParams();
        homeParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isFullscreen = true;
        if (callBack != null) callBack.onEnterFullscreen(url);
        return this;
    }

    /** Puts the player back where it was before fullscreen. */
    public void onBackFullscreen() {
        if (!isFullscreen) return;
        ((ViewGroup) getParent()).removeView(this);
        homeParent.addView(this, homeIndex, homeParams);
        isFullscreen = false;
        if (callBack != null) callBack.onQuitFullscreen(url);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) player.setDisplay(null);
    }
}
