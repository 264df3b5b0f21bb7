// Stand-in for the TV widget library's focus frame view: draws the bridge's frame around the focused view.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.open.androidtvwidget.bridge.RecyclerViewBridge;

public class MainUpView extends View {
    private RecyclerViewBridge mBridge;
    private final Rect mFrame = new Rect();
    private final Paint mPaint = new Paint();
    private final ViewTreeObserver.OnPreDrawListener mFollow = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Redraws when the focused view has moved (scrolling, layout).
            if (!mFrame.equals(frameRect())) {
                invalidate();
            }
            return true;
        }
    };

    public MainUpView(Context context) {
        this(context, null);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
        setEffectBridge(new RecyclerViewBridge());
    }

    public void setEffectBridge(RecyclerViewBridge bridge) {
        mBridge = bridge;
        bridge.onInitBridge(this);
        invalidate();
    }

    public RecyclerViewBridge getEffectBridge() {
        return mBridge;
    }

    public void setFocusView(View view, float scale) {
        mBridge.setFocusView(view, scale);
    }

    public void setUnFocusView(View view) {
        mBridge.setUnFocusView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mFollow);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mFollow);
        super.onDetachedFromWindow();
    }

    /** The focused view's scaled bounds in this view's coordinates, grown by the padding; empty when none. */
    private Rect frameRect() {
        View view = mBridge.getFocusView();
        if (view == null || !view.isAttachedToWindow() || !mBridge.isVisibleWidget()) {
            return new Rect();
        }
        int[] at = new int[2];
        int[] me = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(me);
        float w = view.getWidth() * view.getScaleX();
        float h = view.getHeight() * view.getScaleY();
        RectF pad = mBridge.getDrawUpRectPadding();
        // getLocationInWindow gives the scaled top-left corner.
        float left = at[0] - me[0];
        float top = at[1] - me[1];
        return new Rect((int) (left - pad.left), (int) (top - pad.top), (int) (left + w + pad.right), (int) (top + h + pad.bottom));
    }

    /**
     * This redraws the frame right at the focused view's current bounds on every draw, so it jumps
     * from item to item; the library's MainUpView animates the frame moving and resizing from the
     * last focused view to the new one.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mFrame.set(frameRect());
        if (mFrame.isEmpty()) {
            return;
        }
        if (mBridge.getUpRect() != null) {
            mBridge.getUpRect().setBounds(mFrame);
            mBridge.getUpRect().draw(canvas);
        } else {
            canvas.drawRect(mFrame, mPaint);
        }
    }
}
