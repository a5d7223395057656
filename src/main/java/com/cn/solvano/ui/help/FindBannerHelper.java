package com.cn.solvano.ui.help;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner holder for the home, store, goods and me banners: one cropped ImageView per page, so
 * UpdateUI must run only after createView.
 */
public class FindBannerHelper implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).apply(GlideRequestOptionHelper.getOpt()).into(imageView);
    }
}
