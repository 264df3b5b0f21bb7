// Stand-in for the TV widget library's item click callback of CommonRecycleViewAdapter.
package com.open.androidtvwidget.adapter.baseadapterL.commonadcpter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
