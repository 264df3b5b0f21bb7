// Stand-in for the TV widget library's linear layout manager for RecyclerViewTV.
package com.open.androidtvwidget.recycleview.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerTV extends LinearLayoutManager {
    public LinearLayoutManagerTV(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
