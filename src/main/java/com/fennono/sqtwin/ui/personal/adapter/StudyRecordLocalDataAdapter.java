/*
 * Shows each locally stored end-of-play record as a row of user id, course id, record id, length
 * and update time. The user id text is coloured by whether the record has been uploaded.
 */
package com.fennono.sqtwin.ui.personal.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;

import java.util.List;

public class StudyRecordLocalDataAdapter extends CommonRecycleViewAdapter<EndPlayDto> {


    /**
     * Stored by setSelectItem; starts at the first row.
     */
    private int mSelectPosition = 0;

    public StudyRecordLocalDataAdapter(Context context, int layoutId, List<EndPlayDto> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolderHelper helper, EndPlayDto item, int position) {
        helper.setText(R.id.tvGid, item.getUserId());
        helper.setText(R.id.tvCourseId, item.getCourseId());
        // The id is converted to text before it is passed to setText.
        helper.setText(R.id.tvId, String.valueOf(item.getId()));
        helper.setText(R.id.tvTime, item.getShowLength() + "");
        helper.setText(R.id.tvCreatTime, item.getUpdateTime());
        TextView tvGid = helper.getView(R.id.tvGid);
        // White when getIsUpdated() is true, red otherwise, which lets unsent records stand out in
        // the list.
        tvGid.setTextColor(item.getIsUpdated() ? mContext.getResources().getColorStateList(R.color.white) :
                mContext.getResources().getColorStateList(R.color.red));

    }

    /**
     * 控制器控制选中项
     */
    public void setSelectItem(int selectPosition) {
        mSelectPosition = selectPosition;
    }
}
