/*
 * Creates a stretched image view for each banner page and, on bind, loads that page's banner image
 * into it through ImageLoaderUtils.
 */
package com.fennono.sqtwin.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.norsatec.common_lib.bean.home.BannerBean;

/**
 * One page of home's banner carousel: the banner's image.
 */
public class BannerViewHolder implements MZViewHolder<BannerBean> {
    /**
     * This field is set in createView, so onBind relies on createView having already run for this
     * holder.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        ImageLoaderUtils.dispFixlay(context, mImageView, data.getImageUrl());
    }
}
