package com.cn.solvano.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers: show and hide it for an input view, and report when it opens or closes.
 */
public class KeyBoardUtil {

    /**
     * Height in pixels of the keyboard the last time it was seen open; 0 until then.
     */
    private static int sSoftKeyBoardHeight;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Watches the window that holds view: when the visible area shrinks by more than a quarter of
     * the window the keyboard counts as open, when it grows back it counts as closed. Each change
     * is reported once.
     */
    public static void SoftKeyboardStateHelper(final View view, final SoftKeyboardStateListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isOpened;

            @Override
            public void onGlobalLayout() {
                View rootView = view.getRootView();
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int rootHeight = rootView.getHeight();
                int heightDiff = rootHeight - r.bottom;
                if (!isOpened && heightDiff > rootHeight / 4) {
                    isOpened = true;
                    sSoftKeyBoardHeight = heightDiff;
                    listener.onSoftKeyboardOpened(heightDiff);
                } else if (isOpened && heightDiff < rootHeight / 4) {
                    isOpened = false;
                    listener.onSoftKeyboardClosed();
                }
            }
        });
    }

    public static int getSoftKeyBoardHeight() {
        return sSoftKeyBoardHeight;
    }

    /**
     * Focuses view and asks for the keyboard on it.
     */
    public static void showKeyBoard(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Hides the keyboard of the window that holds view.
     */
    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
