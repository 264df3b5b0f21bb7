/*
 * Binds each BannerBean of the list to an item_main_bottom row by loading the entry's image URL
 * into the row's image view.
 */
package com.fennono.sqtwin.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.home.BannerBean;

import java.util.ArrayList;

/**
 * Home's entry grid: one image per entry, the entry's code decides what a click opens.
 */
public class MainBottomAdapter extends CommonRecycleViewAdapter<BannerBean> {

    public MainBottomAdapter(Context context, ArrayList<BannerBean> datas) {
        super(context, R.layout.item_main_bottom, datas);
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, BannerBean item, int position) {
        ImageView im = holderHelper.getView(R.id.iv_entry);
        // Uses item alone, and position is unused, so a row looks the same wherever its entry
        // sits.
        ImageLoaderUtils.dispFixlay(mContext, im, item.getImageUrl());
    }
}
