/*
 * Implements double-press-to-exit for main fragments: the first back press stores its time and
 * shows a prompt, and a second press within two seconds calls ActivityUtil.closeAllActivity and
 * disconnects RongIM.
 */
package com.cn.solvano.ui.fragment;

import android.widget.Toast;

import com.cn.solvano.R;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.ActivityUtil;

import io.rong.imkit.RongIM;

/**
 * 描述：用于处理退出逻辑
 */
public abstract class BaseMainFragment extends BaseFragment {
    /**
     * Window in milliseconds within which a second back press counts as exit.
     */
    private  static  final  long WAIT_TIME=2000L;
    /**
     * Time of the last prompted press; starting at 0 makes the first press fall far outside the
     * window.
     */
    private long TOUCH_TIME=0;

    @Override
    public boolean onBackPressedSupport() {
        // Example: presses at 10,000 and 11,500 ms differ by 1,500, under 2,000, so the app exits;
        // a press at 12,500 instead would only show the prompt again.
        if(System.currentTimeMillis()-TOUCH_TIME<WAIT_TIME){
            ActivityUtil.closeAllActivity();
            RongIM.getInstance().disconnect();
        }else {
            TOUCH_TIME=System.currentTimeMillis();
            Toast.makeText(getContext(), R.string.press_again_exit,Toast.LENGTH_SHORT).show();
        }
        // True on both branches, so the back press is handled here in every case.
        return  true;
    }
}
