/*
 * Binds class information items into item_recyclerview_view cells, where each cell only loads the
 * item's image path into recy_im.
 */
package com.fennono.sqtwin.ui.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennono.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;

import java.util.List;

public class ClassDetailAdapter extends CommonRecycleViewAdapter<ClassInforBean> {

    public ClassDetailAdapter(Context context, List<ClassInforBean> datas) {
        super(context, R.layout.item_recyclerview_view, datas);
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, ClassInforBean item, int position) {
        ImageView im = holderHelper.getView(R.id.recy_im);
        // The placeholder is shown until the load finishes, so a recycled cell does not keep
        // showing the previous item's picture.
        Glide.with(mContext)
                .load(item.getImgPath())
                .placeholder(R.mipmap.bjt_c)
                .into(im);
    }

}
