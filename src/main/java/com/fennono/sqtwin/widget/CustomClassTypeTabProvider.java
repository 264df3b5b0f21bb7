/*
 * Inflates one tab per series from item_class_type_tab, taking the title from the list at the
 * tab's position. The first tab starts out styled as selected. setTitleStyle sets the colour, text
 * size and line visibility together, so any tab restyled through it gets all three.
 */
package com.fennono.sqtwin.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennono.sqtwin.R;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

/**
 * Tab view of the class catalogue: the series title with a line under the selected one.
 */
public class CustomClassTypeTabProvider implements SmartTabLayout.TabProvider {

    private final Context context;
    private final List<ClassSeriesInfor> list;

    public CustomClassTypeTabProvider(Context context, List<ClassSeriesInfor> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_type_tab, container, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // The list needs at least as many entries as the pager has pages, or get throws.
        tvTitle.setText(list.get(position).getTitle());
        setTitleStyle(context, tvTitle, view.findViewById(R.id.line), position == 0);
        return view;
    }

    public static void setTitleStyle(Context context, TextView tvTitle, View line, boolean selected) {
        tvTitle.setTextColor(ContextCompat.getColor(context, selected ? R.color.cat_tab_selected : R.color.cat_tab_normal));
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(selected ? R.dimen.cat_tab_text_selected : R.dimen.cat_tab_text_normal));
        // INVISIBLE rather than GONE keeps the line's space, so the tab's height does not change
        // when the selection moves.
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
