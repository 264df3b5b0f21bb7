/*
 * Fills grid cells with a course record's title, its formatted video length and a cover image. The
 * activity chooses the cell layout and passes it in.
 */
package com.fennono.sqtwin.ui.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

public class ExperienceStudyAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    /**
     * layoutId comes from the caller; ExperienceStudyActivity passes item_flowlayout, which must
     * contain tv_name, tv_time and image_view.
     */
    public ExperienceStudyAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean item, int position) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The raw video length goes through Formatter.formatMTime before it is shown.
        helper.setText(R.id.tv_time, Formatter.formatMTime(item.getVideoLength()));
        ImageView view = helper.getView(R.id.image_view);
        // Image loading is passed to ImageLoaderUtils.dispFixlay with the record's image URL.
        ImageLoaderUtils.dispFixlay(mContext, view, item.getImgUrl());

    }



}
