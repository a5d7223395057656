package com.cn.solvano.ui.customer_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cn.solvano.R;

/**
 * Tab view for a bottom bar: a centered bold title plus a small unread bubble layered over it;
 * selection recolors the title and swaps its bottom underline drawable.
 */
public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private TextView mTvTitle;
    private ImageView mIcon;
    private TextView mTvUnreadCount;
    private int mTabPosition = -1;
    private int selIcon = 0;
    private int icon = 0;
    private String selIcon_String;

    public BottomBarTab(Context context, CharSequence title) {
        this(context, null, 0, title);
    }

    public BottomBarTab(Context context, int icon, CharSequence title) {
        this(context, null, icon, 0, title);
    }

    /**
     * The string selIcon is only stored; this constructor passes 0 as the selected icon resource.
     */
    public BottomBarTab(Context context, int icon, String selIcon, CharSequence title) {
        this(context, null, icon, 0, title);
        this.selIcon_String = selIcon;
    }

    public BottomBarTab(Context context, int icon, int selIcon, CharSequence title) {
        this(context, null, icon, selIcon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, title);
    }

    /**
     * defStyleAttr and defStyleRes are both dropped here; the chain continues with 0.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CharSequence title) {
        this(context, attrs, 0, title);
    }

    private void init(Context context, CharSequence title) {
        mContext = context;
        // These self-assignments leave icon and selIcon unchanged, so the icon ids from the
        // constructors never reach these fields.
        selIcon = this.selIcon;
        icon = this.icon;

        // Uses the theme's borderless selectable background as the touch feedback; the TypedArray
        // must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(a.getDrawable(0));
        a.recycle();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        LayoutParams relativeLayoutLm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutLm.gravity = Gravity.CENTER;
        layout.setLayoutParams(relativeLayoutLm);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        RelativeLayout.LayoutParams mTvTitleLayoutLm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cl_999999));
        mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvTitle.setLayoutParams(mTvTitleLayoutLm);
        mTvTitle.setGravity(Gravity.CENTER);

        layout.addView(mTvTitle);
        addView(layout);

        // The bubble is a fixed 8dp square dot; the margins push it right of and above center so
        // it sits near the title's corner.
        int bubbleWidthAndHeight = dip2px(context, 8);
        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mTvUnreadCount.setWidth(bubbleWidthAndHeight);
        mTvUnreadCount.setHeight(bubbleWidthAndHeight);
        LayoutParams tvUnreadCountLm = new LayoutParams(LayoutParams.WRAP_CONTENT, bubbleWidthAndHeight);
        tvUnreadCountLm.gravity = Gravity.CENTER;
        tvUnreadCountLm.leftMargin = dip2px(context, 23);
        tvUnreadCountLm.bottomMargin = dip2px(context, 6);
        mTvUnreadCount.setLayoutParams(tvUnreadCountLm);
        // Starts hidden; setUnreadCount or showUnreadMsg makes it visible.
        mTvUnreadCount.setVisibility(GONE);
        addView(mTvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected){
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cl_333333));
            // The underline is drawn as the title's bottom compound drawable; the unselected state
            // uses a white line rather than none, so the title height stays the same.
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_line2);
        }else{
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cl_999999));
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_line2_white);
        }
    }

    /**
     * Position 0 selects itself on assignment; other positions never unselect, so the caller must
     * clear the previous tab.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * Zero or negative hides the bubble and stores "0"; counts above 99 show "99+".
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(GONE);
        } else {
            mTvUnreadCount.setVisibility(VISIBLE);
            if (unreadCount > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(unreadCount));
            }
        }
    }
    /**
     * Reads the count back from the bubble text, so "99+" yields 99, not the real count;
     * unparsable text yields 0.
     */
    public int getUnreadCount() {
        if(TextUtils.isEmpty(mTvUnreadCount.getText())){
            return 0;
        }

        if(mTvUnreadCount.getText().toString().equals("99+")){
            return 99;
        }

        try{
            return Integer.valueOf(mTvUnreadCount.getText().toString());
        }catch (Exception e){
            return 0;
        }
    }

    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Only toggles visibility; the stored text and getUnreadCount are unchanged.
     */
    public void showUnreadMsg(boolean isShow) {
        if (isShow) {
            mTvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            mTvUnreadCount.setVisibility(View.GONE);
        }
    }

}
