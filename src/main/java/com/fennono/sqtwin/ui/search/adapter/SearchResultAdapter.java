/*
 * Fills each search-result row from a ClassRecordsBean using the item_search_result layout. Rows
 * reuse views, so convert sets the title, the formatted length and the image every time, which
 * replaces whatever a recycled row showed before.
 */
package com.fennono.sqtwin.ui.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

/**
 * Search result tiles: cover image, title and video length.
 */
public class SearchResultAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public SearchResultAdapter(Context context, List<ClassRecordsBean> datas) {
        super(context, R.layout.item_search_result, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean item, int position) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, Formatter.formatMTime(item.getVideoLength()));
        ImageView view = helper.getView(R.id.image_view);
        // The three-argument call uses the default placeholder image, which also stays in place
        // when loading fails.
        ImageLoaderUtils.dispFixlay(mContext, view, item.getImgUrl());
    }
}
