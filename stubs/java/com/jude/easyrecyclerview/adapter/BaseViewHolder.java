// Stand-in for EasyRecyclerView's view holder: inflates its layout and binds one item in setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    protected <V extends View> V $(int id) {
        return itemView.findViewById(id);
    }

    public void setData(T data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Returns the adapter position as is, while EasyRecyclerView subtracts the adapter's header
     * count.
     */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
