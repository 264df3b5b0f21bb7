/*
 * Draws its background as one GradientDrawable with a 10 dp corner radius; setSolidColor changes
 * that drawable's fill.
 */
package com.fennono.sqtwin.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with rounded corners filled with one solid colour.
 */
public class LinearLayoutCorners extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();

    public LinearLayoutCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels: at density 2 the radius is 20 pixels.
        background.setCornerRadius(10 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
    }
}
