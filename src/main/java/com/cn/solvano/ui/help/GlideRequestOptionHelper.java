/*
 * Builds Glide RequestOptions for image loads: a loading placeholder shows while the request runs,
 * and on failure one of three error images appears, picked at random on each call. The circular
 * variant uses its own placeholder and error images and crops the loaded image to a circle.
 */
package com.cn.solvano.ui.help;

import com.bumptech.glide.request.RequestOptions;
import com.cn.solvano.R;

import java.util.Random;

public class GlideRequestOptionHelper {

    private static int[] imgs = new int[]{R.mipmap.bg_error_1, R.mipmap.bg_error_2, R.mipmap.bg_error_3};
    private static int[] imgCircles = new int[]{R.mipmap.bg_error_11, R.mipmap.bg_error_22, R.mipmap.bg_error_33};

    public static RequestOptions getOpt() {
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so successive loads can show different error images.
        int index = random.nextInt(imgs.length);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.s_img_loading) //图加载生成前显示的图
                .error(imgs[index]);
        return options;
    }

    public static RequestOptions getOptCircle() {
        Random random = new Random();
        int index = random.nextInt(imgs.length);
        //圆形 + 加载失败图
        RequestOptions OPTIONS_CIRCLE = new RequestOptions()
                .placeholder(R.mipmap.s_img_loading_circle)
                .error(imgCircles[index])
                .circleCrop();

        return OPTIONS_CIRCLE;
    }

}
