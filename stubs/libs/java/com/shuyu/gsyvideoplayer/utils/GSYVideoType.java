// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

/**
 * The global choice of how videos are scaled. The stand-in player keeps it but always fits the
 * video inside the view, which is what the default type means.
 */
public class GSYVideoType {

    /** Fit the video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
