/*
 * Builds Glide RequestOptions for a circular crop, or for a center crop with rounded corners whose
 * radius is given in dp.
 */
package com.tl.mailaimai.utils;

import android.content.Context;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options for round and rounded images.
 */
public class OptionsUtils {

    public static RequestOptions circleCrop() {
        return RequestOptions.circleCropTransform();
    }

    /**
     * Center-cropped with corners rounded by radiusDp.
     */
    public static RequestOptions transform(Context context, int radiusDp) {
        // E.g. 4 dp at density 3.0 gives 4 × 3 + 0.5, truncated to 12 px.
        int radius = DisplayUtil.dip2px(context, radiusDp);
        // CenterCrop runs first, so the corners are rounded on the cropped image.
        return new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
    }
}
