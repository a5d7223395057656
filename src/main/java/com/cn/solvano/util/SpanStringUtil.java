package com.cn.solvano.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

/**
 * Builders for styled text.
 */
public class SpanStringUtil {

    /**
     * Store red, the same as the selected spec and price texts.
     */
    private static final int COLOR_RED = Color.parseColor("#fa5458");

    /**
     * Text sizes in px: [start, end) gets size1, the rest gets size2. For "今天\n10点开始" with
     * start 0 and end 2, "今天" is size1 and "\n10点开始" size2.
     */
    public static SpannableString setTxtSize(String str, int size1, int size2, int start, int end) {
        SpannableString ss = new SpannableString(str);
        // Needs 0 <= start <= end <= str.length(), or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new AbsoluteSizeSpan(size1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The parts before and after are set only when they are not empty, so with start 0 and end
        // length size2 goes unused.
        if (start > 0) {
            ss.setSpan(new AbsoluteSizeSpan(size2), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < str.length()) {
            ss.setSpan(new AbsoluteSizeSpan(size2), end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Makes [start, end) bold and red, e.g. the amount in "立省：12.00元" with start 3 and end
     * length - 1.
     */
    public static SpannableString setTxtStyleColor(String str, int start, int end) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(COLOR_RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Replaces [start, end) with an image of its text as a small red outlined tag, e.g. the
     * trailing "　默认" of an address becomes a "默认" badge. Leading spaces of the range become a
     * gap before the badge.
     */
    public static SpannableString setTxtImg(Context context, String str, int start, int end) {
        SpannableString ss = new SpannableString(str);
        String range = str.substring(start, end);
        String tag = range.trim();

        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 10sp, so the badge text follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        paint.setColor(COLOR_RED);

        // The 4dp gap is added whenever trim() removed whitespace at either end, and it is always
        // drawn on the left.
        float gap = range.length() > tag.length() ? 4 * density : 0;
        float padH = 4 * density;
        float padV = 1.5f * density;
        float stroke = density;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(tag);
        float textHeight = fm.descent - fm.ascent;
        // At density 3, with a gap and a tag 60px wide: ceil(12 + 60 + 2 * 12) = 96px.
        int width = (int) Math.ceil(gap + textWidth + 2 * padH);
        // At density 3, a 35px text height gives ceil(35 + 2 * 4.5) = 44px.
        int height = (int) Math.ceil(textHeight + 2 * padV);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the whole outline stays inside the bitmap instead of being
        // clipped at its edges.
        RectF rect = new RectF(gap + stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
        paint.setStyle(Paint.Style.FILL);
        // The baseline is padV minus ascent, and ascent is negative, so the top of the text sits
        // padV below the top of the bitmap.
        canvas.drawText(tag, gap + padH, padV - fm.ascent, paint);

        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // ImageSpan draws the drawable at these bounds; they match the bitmap, so it is not
        // scaled.
        drawable.setBounds(0, 0, width, height);
        // The image replaces the whole range, leading spaces included, so its width already holds
        // the gap.
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
