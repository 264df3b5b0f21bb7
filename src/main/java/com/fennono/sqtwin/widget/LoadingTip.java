/*
 * A centred text view. setNoLoadTip shows a status's tip text and makes the view visible, and
 * setViewGone hides it without keeping its space.
 */
package com.fennono.sqtwin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tip shown in place of a list that has nothing to show.
 */
public class LoadingTip extends TextView {

    public enum NoloadStatus {
        NoResult("暂无数据");

        private final String tip;

        NoloadStatus(String tip) {
            this.tip = tip;
        }
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setNoLoadTip(NoloadStatus status) {
        setText(status.tip);
        setVisibility(VISIBLE);
    }

    public void setViewGone() {
        // GONE frees the space for the list that takes its place.
        setVisibility(GONE);
    }
}
