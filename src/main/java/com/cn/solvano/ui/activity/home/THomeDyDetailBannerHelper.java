/*
 * Banner page holder that creates one ImageView and loads an image URL string into it with Glide.
 * createView must run before UpdateUI, because UpdateUI writes to the view that createView stored.
 */
package com.cn.solvano.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class THomeDyDetailBannerHelper implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The first page is cropped to fill the frame, and other pages fit whole. Both branches
        // set the scale type so a crop never carries over if this holder later shows a different
        // position.
        if (position == 0) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // dontTransform stops Glide from applying its own crop, so only the ImageView's scale type
        // decides how the image fits.
        Glide.with(context).load(data)
                .skipMemoryCache(false)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
