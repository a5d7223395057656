package com.cn.solvano.ui.customer_view;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.solvano.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video detail player: the standard GSY player drawn from the app's own layout, which also
 * holds the author row and caption overlay (rl_bottom, iv_user_img, tv_user_name, iv_is_focus,
 * tv_open, tv_content, rl_date, tv_time, tv_close) that the screen finds inside the player.
 */
public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The GSY base class inflates this layout in place of its own, so it has to keep the view ids
     * the standard player looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_custom;
    }
}
