// Stand-in for the TV widget library's focus-frame bridge: scales the focused view and tells MainUpView where to draw the frame.
package com.open.androidtvwidget.bridge;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.open.androidtvwidget.view.MainUpView;

public class RecyclerViewBridge {
    private MainUpView mMainUpView;
    private Drawable mUpRect;
    private RectF mPadding = new RectF();
    private View mFocusView;
    private boolean mVisible = true;

    public void onInitBridge(MainUpView view) {
        mMainUpView = view;
    }

    public void setUpRectResource(int resId) {
        mUpRect = mMainUpView.getContext().getDrawable(resId);
        mMainUpView.invalidate();
    }

    public void setDrawUpRectPadding(RectF padding) {
        mPadding = padding;
        mMainUpView.invalidate();
    }

    public void setFocusView(View view, float scale) {
        if (view == null) {
            return;
        }
        // Sets the scale at once, while the library's bridge animates the scale.
        view.setScaleX(scale);
        view.setScaleY(scale);
        mFocusView = view;
        mMainUpView.invalidate();
    }

    public void setFocusView(View view, View oldView, float scale) {
        if (oldView != view) {
            setUnFocusView(oldView);
        }
        setFocusView(view, scale);
    }

    public void setUnFocusView(View view) {
        if (view == null) {
            return;
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
        if (view == mFocusView) {
            mFocusView = null;
        }
        mMainUpView.invalidate();
    }

    public void setVisibleWidget(boolean visible) {
        mVisible = visible;
        mMainUpView.invalidate();
    }

    public boolean isVisibleWidget() {
        return mVisible;
    }

    public View getFocusView() {
        return mFocusView;
    }

    public Drawable getUpRect() {
        return mUpRect;
    }

    public RectF getDrawUpRectPadding() {
        return mPadding;
    }
}
