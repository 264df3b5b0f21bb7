/*
 * Binds teacher options into item_text_tea cells and marks one selected position. Each bind sets
 * bg_item_text on the item view and switches it to shape_textview_focus when the position equals
 * selectPosition.
 */
package com.fennono.sqtwin.ui.course.adapter;

import android.content.Context;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.List;

public class TeaAdapter extends CommonRecycleViewAdapter<BaseConditionInfor> {
    /**
     * 0 highlights the first item at the start; -1 turns the highlight off.
     */
    private int selectPosition = 0;

    public TeaAdapter(Context context, List<BaseConditionInfor> datas) {
        super(context, R.layout.item_text_tea, datas);
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, BaseConditionInfor item, int position) {
        // Resetting the background first keeps a recycled cell from showing a stale highlight.
        holderHelper.itemView.setBackgroundResource(R.drawable.bg_item_text);
        if (selectPosition != -1 && selectPosition == position) {
            holderHelper.itemView.setBackgroundResource(R.drawable.shape_textview_focus);
        }
        holderHelper.setText(R.id.tv_teacher, item.getTitle());
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // All cells are rebound, so both the old and the new selection get redrawn.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order, not identity.
        return position;
    }

}
