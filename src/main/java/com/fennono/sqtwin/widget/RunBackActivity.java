/*
 * init captures the text and the widths. startScroll then posts the view itself as a runnable that
 * reposts every frame, and each run advances the offset and redraws. While scrolling, onDraw
 * replaces normal text drawing and draws the text at viewWidth minus offset.
 */
package com.fennono.sqtwin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Scrolling notice: after init and startScroll its one-line text runs from the right edge to the
 * left and starts over.
 */
public class RunBackActivity extends TextView implements Runnable {
    private static final float STEP = 2f;
    private static final long FRAME_MS = 20;

    private String text = "";
    private float textLength;
    private float viewWidth;
    private float offset;
    private boolean isStarting;

    public RunBackActivity(Context context) {
        super(context);
    }

    public RunBackActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunBackActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the current text; the screen width stands in for the view's until it is laid out.
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        offset = 0;
    }

    public void startScroll() {
        isStarting = true;
        // Removing pending runs first keeps repeated startScroll calls from stacking extra loops,
        // which would make the text scroll faster.
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        if (!isStarting) {
            return;
        }
        offset += STEP;
        // Wraps once the text has fully left the view: with a width of 1000 and text 300 wide, the
        // offset resets after passing 1300, which is 650 steps of 2 pixels.
        if (offset > viewWidth + textLength) {
            offset = 0;
        }
        invalidate();
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        if (getWidth() > 0) {
            // Once the view is laid out, its real width replaces the screen width that init used.
            viewWidth = getWidth();
        }
        // Ascent is negative, so this centres the text's box vertically in the view.
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, viewWidth - offset, y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that a detached view does not keep posting frames.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
