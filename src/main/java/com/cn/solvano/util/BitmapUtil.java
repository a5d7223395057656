package com.cn.solvano.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Returns a blurred copy of source, made with RenderScript's intrinsic blur. radius is in
     * pixels and must be in (0, 25]; the source bitmap is left unchanged.
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        Bitmap input = source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        Allocation in = Allocation.createFromBitmap(renderScript, input);
        Allocation out = Allocation.createTyped(renderScript, in.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(radius);
        blur.setInput(in);
        blur.forEach(out);
        out.copyTo(output);
        in.destroy();
        out.destroy();
        blur.destroy();
        renderScript.destroy();
        return output;
    }
}
