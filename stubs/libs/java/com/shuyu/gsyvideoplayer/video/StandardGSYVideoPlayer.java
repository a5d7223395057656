// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * A FrameLayout that plays one URL with the platform VideoView behind the views of
 * {@link #getLayoutId()} (a subclass's own controls), which it inflates into itself. It keeps
 * GSY's play state: after {@link #startPlayLogic()} the player is "in playing state" (playing
 * or paused) until it is released, ends without looping, or fails. GSY's own controls, caching
 * and Wi-Fi prompt are not rebuilt; their settings are kept only.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_AUTO_COMPLETE = 3;
    private static final int STATE_ERROR = 4;

    private VideoView mVideoView;
    private String mUrl;
    private String mTitle;
    private boolean mCacheWithPlay;
    private boolean mLooping;
    private boolean mAutoFullWithSize;
    private boolean mNeedShowWifiTip;
    private int mState = STATE_NORMAL;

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

    /**
     * Builds the player: the video surface at the back, then the layout of
     * {@link #getLayoutId()} over it. Runs from the constructors, so a subclass override sees
     * none of its own fields initialised yet.
     */
    protected void init(Context context) {
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> mp.setLooping(mLooping));
        mVideoView.setOnCompletionListener(mp -> {
            if (!mLooping) {
                mState = STATE_AUTO_COMPLETE;
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            // Handled here, so VideoView shows no dialog of its own.
            return true;
        });
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
    }

    /** The layout a subclass puts over the video; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Sets the video to play; an earlier one stops.
     *
     * @return true, the URL is taken as given
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mState != STATE_NORMAL) {
            release();
        }
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Starts playing the URL from setUp; nothing happens without one. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
        mState = STATE_PLAYING;
    }

    /** Whether a video has started and was not released, finished or failed (paused counts). */
    public boolean isInPlayingState() {
        return mState == STATE_PLAYING || mState == STATE_PAUSE;
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING) {
            mVideoView.pause();
            mState = STATE_PAUSE;
        }
    }

    /** Stops the video and frees the platform player; used by GSYVideoManager. */
    public void release() {
        mVideoView.stopPlayback();
        mState = STATE_NORMAL;
    }
}
