/*
 * Builds a loading dialog that shows a fixed layout with an optional message. A Builder collects
 * the message and the cancel flags. Its create() inflates the layout, applies those settings and
 * returns the dialog without showing it, so callers show and dismiss it themselves.
 */
package com.cn.solvano.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.solvano.R;

public class MMLoading extends Dialog {

    public MMLoading(Context context) {
        super(context);
    }

    /**
     * This constructor, which create() uses, sets the dim amount to zero so the screen behind the
     * dialog is not darkened.
     */
    public MMLoading(Context context, int theme) {
        super(context, theme);
        if (getWindow() != null) {
            getWindow().setDimAmount(0f);
        }
    }


    public static class Builder {

        private Context context;
        private String message;
        /**
         * By default the message is shown and the dialog can be closed neither by the back key nor
         * by a touch outside it.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }


        public MMLoading create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_dialog_loading, null);
            MMLoading loadingDialog = new MMLoading(context, R.style.WinDialog);
            TextView tipTextView = view.findViewById(R.id.tipTextView);


            // When isShowMessage is false the message is ignored and the text view is GONE, so it
            // takes no space in the layout.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            // setCancelable governs the back key, and setCanceledOnTouchOutside governs taps
            // outside the dialog.
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);

            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            // A window alpha of 0.6 draws the whole dialog window at 60 percent opacity.
            lp.alpha = 0.6f;
            loadingDialog.getWindow().setAttributes(lp);

            return loadingDialog;
        }
    }


}
