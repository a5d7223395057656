// Stand-in for LoopView (com.weigan.loopview), which no registry here serves.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: it draws the selected item in the middle, between two lines, with its neighbours
 * above and below fading out. Dragging or flinging vertically turns the wheel, which then settles
 * on one item; tapping an item above or below turns it to that item. When the settled item
 * changes, {@link OnItemSelectedListener#onItemSelected(int)} gets its index. The wheel wraps
 * around unless {@link #setNotLoop()} is called.
 */
public class LoopView extends View {

    /** Rows drawn, the selected one in the middle. */
    private static final int VISIBLE_ITEMS = 7;

    private List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    private int mInitPosition;
    private int mSelected;
    private OnItemSelectedListener mListener;

    /** How far the wheel has turned in px; item i is in the middle at i * mItemHeight. */
    private float mScrollY;
    private final int mItemHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller mScroller;
    private boolean mSettling;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragged;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size, colours and row height are fixed here, and the AttributeSet only goes to
        // View; the library's LoopView reads such settings from its own XML attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mItemHeight = (int) (textSize * 2.4f);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.parseColor("#AFAFAF"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize * 1.1f);
        mCenterPaint.setColor(Color.parseColor("#313131"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mLinePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
    }

    // ---------------------------------------------------------------- API used by the app

    /** Shows these items, selecting the init position (clamped into the list). */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        selectWithoutNotice(mInitPosition);
        requestLayout();
    }

    /** The wheel stops at the first and last item instead of wrapping around. */
    public void setNotLoop() {
        mLoop = false;
        selectWithoutNotice(mSelected);
    }

    /** Selects this item now; the listener is not told. */
    public void setInitPosition(int initPosition) {
        mInitPosition = initPosition;
        selectWithoutNotice(initPosition);
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    // ---------------------------------------------------------------- selection

    private void selectWithoutNotice(int index) {
        mScroller.forceFinished(true);
        mSettling = false;
        mSelected = mItems.isEmpty() ? 0 : Math.max(0, Math.min(index, mItems.size() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    private int maxScroll() {
        return Math.max(0, mItems.size() - 1) * mItemHeight;
    }

    private float clamp(float scrollY) {
        return mLoop ? scrollY : Math.max(0, Math.min(scrollY, maxScroll()));
    }

    private int indexAt(float scrollY) {
        int n = mItems.size();
        int raw = Math.round(scrollY / mItemHeight);
        return ((raw % n) + n) % n;
    }

    private void settleTo(int targetScrollY) {
        mScroller.startScroll(0, (int) mScrollY, 0, (int) clamp(targetScrollY) - (int) mScrollY, 300);
        mSettling = true;
        postInvalidateOnAnimation();
    }

    private int nearest(float scrollY) {
        return Math.round(scrollY / mItemHeight) * mItemHeight;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (mSettling) {
            mSettling = false;
            mScrollY = clamp(nearest(mScrollY));
            invalidate();
            int index = indexAt(mScrollY);
            if (index != mSelected) {
                mSelected = index;
                if (mListener != null) {
                    mListener.onItemSelected(index);
                }
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mDownY = y;
                mLastY = y;
                mDragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragged = true;
                    mLastY = y;
                }
                if (mDragged) {
                    mScrollY = clamp(mScrollY - (y - mLastY));
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVelocityTracker.getYVelocity();
                if (mDragged && Math.abs(velocity) > mMinFling) {
                    int min = mLoop ? Integer.MIN_VALUE / 2 : 0;
                    int max = mLoop ? Integer.MAX_VALUE / 2 : maxScroll();
                    mScroller.fling(0, (int) mScrollY, 0, (int) -velocity, 0, 0, min, max);
                    mScroller.setFinalY((int) clamp(nearest(mScroller.getFinalY())));
                    mSettling = true;
                    postInvalidateOnAnimation();
                } else if (mDragged) {
                    settleTo(nearest(mScrollY));
                } else {
                    // A tap turns the tapped row into the middle.
                    int rows = Math.round((y - getHeight() / 2f) / mItemHeight);
                    settleTo(nearest(mScrollY) + rows * mItemHeight);
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(nearest(mScrollY));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // ---------------------------------------------------------------- measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mCenterPaint.measureText(item == null ? "" : item));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);
        int n = mItems.size();
        if (n == 0) {
            return;
        }
        float turned = mScrollY / mItemHeight;
        int first = (int) Math.floor(turned);
        float fraction = turned - first;
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int k = -reach; k <= reach; k++) {
            int index = first + k;
            if (!mLoop && (index < 0 || index >= n)) {
                continue;
            }
            String text = mItems.get(((index % n) + n) % n);
            if (text == null) {
                text = "";
            }
            float rowCenter = centerY + (k - fraction) * mItemHeight;
            float distance = Math.abs(rowCenter - centerY);
            Paint paint = distance < half ? mCenterPaint : mTextPaint;
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (mItemHeight * (reach + 0.5f))));
            paint.setAlpha(alpha);
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
        mCenterPaint.setAlpha(255);
        mTextPaint.setAlpha(255);
    }
}
