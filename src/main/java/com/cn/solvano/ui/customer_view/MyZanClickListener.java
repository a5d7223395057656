package com.cn.solvano.ui.customer_view;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a single tap from a double tap: a second tap within
 * DOUBLE_TAP_TIMEOUT ms of the first is a double click, otherwise the first tap is reported as a
 * single click once that time has passed.
 */
public class MyZanClickListener implements View.OnTouchListener {

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private final MyClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mClickCount;

    private final Runnable mSingleClick = new Runnable() {
        @Override
        public void run() {
            // No second tap came in time.
            mClickCount = 0;
            mCallBack.oneClick();
        }
    };

    public MyZanClickListener(MyClickCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mClickCount++;
            if (mClickCount == 1) {
                // First tap: wait 300 ms for a second one before reporting a single click.
                mHandler.postDelayed(mSingleClick, DOUBLE_TAP_TIMEOUT);
            } else {
                // Second tap in time: cancel the pending single click so only the double click is
                // reported.
                mHandler.removeCallbacks(mSingleClick);
                mClickCount = 0;
                mCallBack.doubleClick();
            }
        }
        // Consumes every event, so the view gets no click or long-click handling of its own.
        return true;
    }
}
