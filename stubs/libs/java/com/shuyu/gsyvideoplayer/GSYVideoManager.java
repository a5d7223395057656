// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * As in GSY only one video plays at a time; the manager knows which player that is and releases
 * it.
 */
public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> sCurrent;

    private GSYVideoManager() {
    }

    /**
     * Called by a player when it starts: the player that was playing before is released.
     * (Plumbing of the stand-in, not part of the app's calls.)
     */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = sCurrent == null ? null : sCurrent.get();
        if (previous != null && previous != player) {
            previous.release();
        }
        sCurrent = new WeakReference<>(player);
    }

    /** Stops and releases the video that is playing, if any. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer current = sCurrent == null ? null : sCurrent.get();
        sCurrent = null;
        if (current != null) {
            current.release();
        }
    }
}
