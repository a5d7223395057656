package com.cn.solvano.ui.customer_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.solvano.R;

import java.util.Random;

/**
 * Layer over the playing video that takes taps: a double tap pops a red heart where the finger was
 * (it floats up and fades out) and is reported, like a single tap, to the callback given to
 * setOnClickListener(MyZanClickListener.MyClickCallBack).
 */
public class ZanView extends RelativeLayout {

    /**
     * Heart side in dp.
     */
    private static final int HEART_SIZE_DP = 90;

    /**
     * Only picks the random tilt of each heart.
     */
    private final Random mRandom = new Random();
    private float mLastX;
    private float mLastY;

    public ZanView(Context context) {
        super(context);
    }

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Where the heart of a double tap goes.
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        // Passes every event on unchanged, so the touch listener still sees the taps.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes single and double taps on this view; a double tap also shows the heart.
     */
    public void setOnClickListener(final MyZanClickListener.MyClickCallBack callBack) {
        setOnTouchListener(new MyZanClickListener(new MyZanClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                callBack.oneClick();
            }

            @Override
            public void doubleClick() {
                showHeart(mLastX, mLastY);
                callBack.doubleClick();
            }
        }));
    }

    /**
     * Adds a heart centred on (x, y), tilted by up to 30 degrees either way, pops it in, then lets
     * it rise, grow and fade before removing it.
     */
    private void showHeart(float x, float y) {
        // dp to px, rounded: 90 dp at density 3 is 270 px.
        int size = (int) (HEART_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.t_ic_zan_focus_red);
        heart.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(size, size);
        heart.setLayoutParams(params);
        // Half the size is taken off so the heart's centre sits on the tap point.
        heart.setX(x - size / 2f);
        heart.setY(y - size / 2f);
        // nextInt(61) gives 0 to 60, so the tilt runs from -30 to 30 degrees.
        heart.setRotation(mRandom.nextInt(61) - 30);
        addView(heart);

        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 1.4f, 0.9f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1.4f, 0.9f, 1f),
                ObjectAnimator.ofFloat(heart, "alpha", 0f, 1f));
        pop.setDuration(300);

        AnimatorSet fly = new AnimatorSet();
        // Rises by two heart sizes (540 px at density 3) while growing to 1.8 times and fading
        // out.
        fly.playTogether(
                ObjectAnimator.ofFloat(heart, "y", heart.getY(), heart.getY() - size * 2),
                ObjectAnimator.ofFloat(heart, "scaleX", 1f, 1.8f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1f, 1.8f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        fly.setDuration(700);
        // Holds the popped heart 150 ms, so the whole run lasts 300 + 150 + 700 = 1150 ms.
        fly.setStartDelay(150);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(pop, fly);
        // Removes the heart when it is done, so repeated double taps do not leave image views
        // behind.
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }
}
