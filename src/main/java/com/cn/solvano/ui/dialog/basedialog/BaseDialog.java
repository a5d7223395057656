package com.cn.solvano.ui.dialog.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.solvano.R;

/**
 * A centred dialog over one layout, made through its Builder, e.g.
 * {@code new BaseDialog.Builder(ctx, R.style.dialog_scale_anim).setContentView(R.layout.dialog_common_tips1)
 * .setWidthAndHeight(234, 143).addDefaultAnimation().show()}; the caller then fills and wires the
 * layout's views through getView and setOnClickListener.
 */
public class BaseDialog extends Dialog {

    /**
     * Set only by Builder.show, so getView and setOnClickListener work only on a dialog made by
     * the Builder.
     */
    private View mContentView;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A view of the content layout, typed as the caller's variable.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Null when the id is not in the layout; the cast is unchecked, so a wrong type fails
        // where the result is used.
        return (T) mContentView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must be in the content layout, or findViewById returns null and this throws.
        mContentView.findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {

        private final Context mContext;
        private final int mThemeResId;
        private int mLayoutId;
        /**
         * Size in dp; 0 keeps what the theme gives.
         */
        private int mWidthDp;
        private int mHeightDp;
        private boolean mAnimation;

        public Builder(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            this.mLayoutId = layoutId;
            return this;
        }

        /**
         * Window size in dp, e.g. 234 x 143 for the confirm tips dialog.
         */
        public Builder setWidthAndHeight(int widthDp, int heightDp) {
            this.mWidthDp = widthDp;
            this.mHeightDp = heightDp;
            return this;
        }

        /**
         * Uses the default enter/exit animation (R.style.dialogDefaultAnim) for the window.
         */
        public Builder addDefaultAnimation() {
            this.mAnimation = true;
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(mContext, mThemeResId);
            // Inflated without a parent, so the root's layout_width and layout_height are dropped;
            // the window size set below decides.
            View contentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            dialog.mContentView = contentView;
            dialog.setContentView(contentView);

            // Window attributes are set after setContentView, which installs the theme's window
            // layout.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            float density = mContext.getResources().getDisplayMetrics().density;
            if (mWidthDp > 0) {
                // dp to px, rounded: 234 dp at density 2.75 is 644 px.
                lp.width = (int) (mWidthDp * density + 0.5f);
            }
            if (mHeightDp > 0) {
                lp.height = (int) (mHeightDp * density + 0.5f);
            }
            window.setAttributes(lp);
            if (mAnimation) {
                window.setWindowAnimations(R.style.dialogDefaultAnim);
            }
            // Shown at once; callers fill and wire the views on the returned dialog afterwards.
            dialog.show();
            return dialog;
        }
    }
}
