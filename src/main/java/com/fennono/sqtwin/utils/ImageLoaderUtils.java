package com.fennono.sqtwin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennono.sqtwin.R;

/**
 * Glide loads into views of a fixed size, with a placeholder while loading and on failure.
 */
public class ImageLoaderUtils {

    public static void dispFixlay(Context context, ImageView imageView, String url) {
        dispFixlay(context, imageView, url, R.mipmap.bjt_c);
    }

    public static void dispFixlay(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * For round views such as CircleImageView, which Glide's cross-fade would draw square.
     */
    public static void dispFixlayRound(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.bjt_c)
                .error(R.mipmap.bjt_c)
                .into(imageView);
    }
}
