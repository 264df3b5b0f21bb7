/*
 * Renders the personal menu tiles: each position gets its icon resource, label and background
 * colour from three lists supplied by the caller.
 */
package com.fennono.sqtwin.ui.personal.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.widget.LinearLayoutCorners;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends CommonRecycleViewAdapter {

    private final List<Integer> draws;
    private final ArrayList<String> colors;
    private final ArrayList<String> names;

    /**
     * draws also serves as the base adapter's data list, so its size sets the tile count. colors
     * and names must be at least as long, or convert throws on a missing index.
     */
    public UserAdapter(Context context, int layoutId, List<Integer> draws, ArrayList<String> colors, ArrayList<String> names) {
        super(context, layoutId, draws);
        this.draws = draws;
        this.colors = colors;
        this.names = names;
    }


    @Override
    public void convert(ViewHolderHelper helper, Object item, int position) {
        // The icon is set as the view's background resource, not as an image.
        helper.setBackgroundRes(R.id.tv_icon, draws.get(position));
        helper.setText(R.id.tv_name, names.get(position));
        final LinearLayoutCorners ll = helper.getView(R.id.item_user);
        // Colours are parsed from "#RRGGBB" strings on every bind; a malformed string makes
        // Color.parseColor throw.
        ll.setSolidColor(Color.parseColor(colors.get(position)));

    }
}
