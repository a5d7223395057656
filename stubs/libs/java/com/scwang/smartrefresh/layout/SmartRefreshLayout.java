// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry here serves.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for one content child (from XML) that it lays out to fill itself, with a header
 * above and a footer below that slide in with the content:
 * <ul>
 * <li>pulling down while the content is at its top refreshes (OnRefreshListener);</li>
 * <li>pulling up while it is at its end, or scrolling a RecyclerView to its end, loads more
 * (OnLoadMoreListener), and so does {@link #autoLoadMore()};</li>
 * <li>finishRefresh / finishLoadMore close the header / footer; finishLoadMoreWithNoMoreData
 * blocks load-more until resetNoMoreData (or the next finishRefresh, as in 1.1.x).</li>
 * </ul>
 * Load-more is on once a listener is set, unless setEnableLoadMore chose otherwise.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Set by SmartRefreshHorizontal: pulls run along x instead of y. */
    protected boolean mHorizontal;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mLoadMoreSetByUser;
    private boolean mNoMoreData;
    private int mState = IDLE;

    /** Current slide of the content in px: above 0 shows the header, below 0 the footer. */
    private float mOffset;
    private final int mTriggerSize;
    private final int mTouchSlop;
    private float mDownPos;
    private float mDownCross;
    private boolean mDragging;
    /** 1 while pulling the header out, -1 while pulling the footer out. */
    private int mDragDirection;
    private ValueAnimator mAnimator;
    private final List<RecyclerView> mWatchedLists = new ArrayList<>();

    private final RecyclerView.OnScrollListener mEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int d = mHorizontal ? dx : dy;
            if (d > 0 && mState == IDLE && !mDragging && canLoadMore() && !canScroll(recyclerView, 1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerSize = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ClassicsHeader(context);
        mFooter = new ClassicsFooter(context);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFooter, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---------------------------------------------------------------- API used by the app

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByUser) {
            mEnableLoadMore = listener != null;
        }
    }

    /**
     * Any View is accepted here, and only a TextView gets the state texts set by this layout,
     * whereas the library takes a RefreshHeader and tells it of each state itself.
     */
    public void setRefreshHeader(View header) {
        mHeader = replace(mHeader, header, 0);
    }

    /**
     * As with the header, any View is accepted and only a TextView shows the footer texts; the
     * library takes a RefreshFooter and drives its states itself.
     */
    public void setRefreshFooter(View footer) {
        mFooter = replace(mFooter, footer, 1);
        updateFooterText();
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mLoadMoreSetByUser = true;
        mEnableLoadMore = enabled;
    }

    /** Ends a refresh; as in 1.1.x this also lifts an earlier no-more-data state. */
    public void finishRefresh() {
        mNoMoreData = false;
        if (mState == REFRESHING) {
            setText(mHeader, "刷新完成");
        }
        // The header starts sliding back at once here, while the library first keeps the finished
        // header on screen for a short while before closing it.
        finish();
    }

    public void finishLoadMore() {
        finish();
    }

    /** Ends a load and blocks further load-more until {@link #resetNoMoreData()}. */
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finish();
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
        updateFooterText();
    }

    /** Starts loading as if the user had pulled up, when load-more is allowed and nothing runs. */
    public void autoLoadMore() {
        if (mState == IDLE && canLoadMore()) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- states

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        mState = REFRESHING;
        setText(mHeader, "正在刷新...");
        animateTo(headerSize());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        setText(mFooter, "正在加载...");
        animateTo(-footerSize());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void finish() {
        mState = IDLE;
        updateFooterText();
        if (!mDragging) {
            animateTo(0);
        }
    }

    private void updateFooterText() {
        if (mState != LOADING) {
            setText(mFooter, mNoMoreData ? "没有更多数据了" : "上拉加载更多");
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private View replace(View old, View view, int index) {
        if (old != null) {
            removeView(old);
        }
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setTranslationX(mHorizontal ? mOffset : 0);
        view.setTranslationY(mHorizontal ? 0 : mOffset);
        return view;
    }

    // ---------------------------------------------------------------- offset and animation

    private int headerSize() {
        int size = mHorizontal ? mHeader.getMeasuredWidth() : mHeader.getMeasuredHeight();
        return size > 0 ? size : mTriggerSize;
    }

    private int footerSize() {
        int size = mHorizontal ? mFooter.getMeasuredWidth() : mFooter.getMeasuredHeight();
        return size > 0 ? size : mTriggerSize;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (View v : new View[]{mHeader, mContent, mFooter}) {
            if (v == null) {
                continue;
            }
            if (mHorizontal) {
                v.setTranslationX(offset);
            } else {
                v.setTranslationY(offset);
            }
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        mAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private float pos(MotionEvent ev) {
        return mHorizontal ? ev.getX() : ev.getY();
    }

    private float cross(MotionEvent ev) {
        return mHorizontal ? ev.getY() : ev.getX();
    }

    private boolean canScroll(View view, int direction) {
        return mHorizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction);
    }

    /** Whether the content, or a visible child of it under (x, y), can still scroll that way. */
    private boolean contentCanScroll(View view, int direction, float x, float y) {
        if (canScroll(view, direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && contentCanScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Decides at a move past the touch slop whether a pull starts; returns true when it does. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        float d = pos(ev) - mDownPos;
        if (Math.abs(d) <= mTouchSlop || Math.abs(d) <= Math.abs(cross(ev) - mDownCross)) {
            return false;
        }
        float x = ev.getX() - mContent.getLeft() - mContent.getTranslationX();
        float y = ev.getY() - mContent.getTop() - mContent.getTranslationY();
        int direction = d > 0 ? -1 : 1;
        boolean allowed = d > 0 ? mEnableRefresh : mEnableLoadMore;
        if (allowed && !contentCanScroll(mContent, direction, x, y)) {
            mDragging = true;
            mDragDirection = -direction;
            // The pull is measured from here, so the content does not jump by the slop.
            mDownPos = pos(ev) - mOffset * 2;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = pos(ev);
                mDownCross = cross(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = pos(ev);
                mDownCross = cross(ev);
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                    return true;
                }
                float d = pos(ev) - mDownPos;
                // Half the finger distance, and never past the side the pull started on.
                float offset = mDragDirection > 0 ? Math.max(0, d / 2) : Math.min(0, d / 2);
                setOffset(offset);
                if (offset > 0) {
                    setText(mHeader, offset >= headerSize() ? "释放立即刷新" : "下拉可以刷新");
                } else if (offset < 0 && !mNoMoreData) {
                    setText(mFooter, -offset >= footerSize() ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mOffset > 0 && mEnableRefresh && mOffset >= headerSize()) {
            startRefresh();
        } else if (mOffset < 0 && canLoadMore() && -mOffset >= footerSize()) {
            startLoadMore();
        } else {
            animateTo(0);
            updateFooterText();
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                break;
            }
        }
        for (RecyclerView list : mWatchedLists) {
            list.removeOnScrollListener(mEndWatcher);
        }
        mWatchedLists.clear();
        if (mContent != null) {
            findLists(mContent);
        }
        for (RecyclerView list : mWatchedLists) {
            list.addOnScrollListener(mEndWatcher);
        }
    }

    /** Collects the RecyclerViews in the content; the one scrolling along our axis hits its end. */
    private void findLists(View view) {
        if (view instanceof RecyclerView) {
            mWatchedLists.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findLists(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null || mContent.getParent() != this) {
            findContent();
        }
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int width;
        int height;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = resolveSize(mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + padW, widthMeasureSpec);
            height = resolveSize(mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + padH, heightMeasureSpec);
            // The content always fills the layout.
            mContent.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - padW - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padH - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        } else {
            width = resolveSize(padW, widthMeasureSpec);
            height = resolveSize(padH, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int edgeW = mHorizontal ? MeasureSpec.makeMeasureSpec(mTriggerSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeH = mHorizontal ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(mTriggerSize, MeasureSpec.EXACTLY);
        mHeader.measure(edgeW, edgeH);
        mFooter.measure(edgeW, edgeH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // Header just before the start edge, footer just after the end edge; both slide in with
        // the content's translation.
        if (mHorizontal) {
            mHeader.layout(-mHeader.getMeasuredWidth(), 0, 0, height);
            mFooter.layout(width, 0, width + mFooter.getMeasuredWidth(), height);
        } else {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
