/*
 * Adapts Glide to the banner's ImageLoader by sending each page image through
 * OptionsUtils.transform before it reaches its ImageView.
 */
package com.tl.mailaimai.common.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tl.mailaimai.utils.OptionsUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages loaded with Glide, center-cropped with rounded corners.
 */
public class GlideRadiusImageLoader extends ImageLoader {

    /**
     * Radius in dp, passed to OptionsUtils.transform together with the context.
     */
    private static final int RADIUS_DP = 8;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(OptionsUtils.transform(context, RADIUS_DP)).into(imageView);
    }
}
