/*
 * Shows study records in item_clearance_content rows, each with a title, the close position over
 * the video length, and a Glide cover image. CouponListHolder fills the views and hooks
 * item_content clicks to the listener set with setOnNewItemClickListener. That listener receives
 * the record and its data position at click time.
 */
package com.fennono.sqtwin.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennono.sqtwin.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

public class StudyRecordAdapter extends RecyclerArrayAdapter<ClassRecordsBean> {

    /**
     * This must be set before a row is clicked, because the click handler calls it with no null
     * check.
     */
    private OnNewItemClickListener onNewItemClickListener;

    public void setOnNewItemClickListener(OnNewItemClickListener onNewItemClickListener) {
        this.onNewItemClickListener = onNewItemClickListener;
    }

    public StudyRecordAdapter(Context context, List<ClassRecordsBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses CouponListHolder.
        return new CouponListHolder(parent);
    }


    public class CouponListHolder extends BaseViewHolder<ClassRecordsBean> {

        /**
         * These are field initializers and run after super() inflates the layout, so each id is
         * found in the row.
         */
        TextView tv_name = $(R.id.tv_name);
        TextView tv_time = $(R.id.tv_time);
        ImageView image_view = $(R.id.image_view);
        LinearLayout item_content = $(R.id.item_content);


        public CouponListHolder(ViewGroup parent) {
            super(parent, R.layout.item_clearance_content);
        }


        @Override
        public void setData(final ClassRecordsBean data) {
            super.setData(data);

            tv_name.setText(data.getTitle());
            // In the Java literal, "\\" is a single backslash. If formatMTime returns A for the
            // close position and B for the length, the row shows A\B.
            tv_time.setText(String.format("%s\\%s", Formatter.formatMTime(data.getClosePosition()), Formatter.formatMTime(data.getVideoLength())));
            Glide.with(getContext())
                    .load(data.getImgUrl())
                    .placeholder(R.mipmap.bjt_c)
                    .into(image_view);
            // Rebinding replaces the handler, so a recycled row reports its current record, not an
            // earlier one.
            item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNewItemClickListener.onItemClick(view, data, getDataPosition());
                }
            });
        }
    }

    public interface OnNewItemClickListener {
        void onItemClick(View view, ClassRecordsBean bean, int position);
    }


}
