/*
 * Shows course records in item_clearance_content rows, each with a title, formatted video length
 * and a Glide-loaded cover image. Every created holder is a CouponListHolder. Each time a holder
 * binds its data, it attaches a click handler to item_content, and that handler passes the record
 * and its data position to the listener set with setOnNewItemClickListener.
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

public class NewContentAdapter extends RecyclerArrayAdapter<ClassRecordsBean> {

    /**
     * This must be set before any row is clicked, because onClick calls it without a null check.
     */
    private OnNewItemClickListener onNewItemClickListener;

    public void setOnNewItemClickListener(OnNewItemClickListener onNewItemClickListener) {
        this.onNewItemClickListener = onNewItemClickListener;
    }

    public NewContentAdapter(Context context, List<ClassRecordsBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row gets the same holder and layout.
        return new CouponListHolder(parent);
    }


    public class CouponListHolder extends BaseViewHolder<ClassRecordsBean> {

        /**
         * These lookups are field initializers, so they run after the super constructor has
         * inflated item_clearance_content and the ids can be found.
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
            // Called first so the base holder records the item before the views are filled.
            super.setData(data);
            tv_name.setText(data.getTitle());
            tv_time.setText(Formatter.formatMTime(data.getVideoLength()));
            Glide.with(getContext())
                    .load(data.getImgUrl())
                    .placeholder(R.mipmap.bjt_c)
                    .into(image_view);
            // A new handler is attached on every bind, replacing the one a recycled holder had,
            // and it captures this bind's data.
            item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read with getDataPosition when the click happens, not when
                    // the row was bound.
                    onNewItemClickListener.onItemClick(view, data, getDataPosition());
                }
            });
        }
    }

    public interface OnNewItemClickListener {
        void onItemClick(View view, ClassRecordsBean bean, int position);
    }


}
