/*
 * Binds filter options into item_sub cells and highlights one selected position. Every bind first
 * sets the normal background and then, if the position matches selectPosition, the focus shape.
 */
package com.fennono.sqtwin.ui.course.adapter;

import android.content.Context;
import android.util.Log;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.List;

public class SubAdapter extends CommonRecycleViewAdapter<BaseConditionInfor> {
    /**
     * Starts at 0, so the first item is highlighted before any call to setSelectItem; -1
     * highlights none.
     */
    private int selectPosition = 0;

    public SubAdapter(Context context, List<BaseConditionInfor> datas) {
        super(context, R.layout.item_sub, datas);
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, BaseConditionInfor item, int position) {
        Log.d("------------SubAdapter-","SubAdapter : position"+position);
        // The background is reset on every bind, because a recycled cell could otherwise keep the
        // focus shape from an earlier position.
        holderHelper.getConvertView().setBackgroundResource(R.drawable.bg_item_text2);
        if(selectPosition!=-1&&selectPosition==position){
            holderHelper.getConvertView().setBackgroundResource(R.drawable.shape_textview_focus2);
        }
        holderHelper.setText(R.id.tv_subject,item.getTitle());
    }
    public void setSelectItem(int selectposition){
        this.selectPosition = selectposition;
        // Rebinds every cell, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }
}
