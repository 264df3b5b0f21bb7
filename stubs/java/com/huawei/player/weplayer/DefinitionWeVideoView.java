// Stand-in for the Huawei WePlayer video view (a video player, not rebuilt): it decodes nothing, shows the address
// and play state as text and keeps the play position on a one-second clock.
package com.huawei.player.weplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DefinitionWeVideoView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mStateView;
    private String mPath;
    private int mPositionMillis;
    private boolean mPlaying;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPositionMillis += 1000;
            mHandler.postDelayed(this, 1000);
        }
    };

    public DefinitionWeVideoView(Context context) {
        this(context, null);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mStateView = new TextView(context);
        mStateView.setTextColor(Color.WHITE);
        mStateView.setGravity(Gravity.CENTER);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        mPath = path;
        mPositionMillis = 0;
        mStateView.setText(path);
    }

    public void start() {
        if (!mPlaying && mPath != null) {
            mPlaying = true;
            mStateView.setText("正在播放\n" + mPath);
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void pause() {
        if (mPlaying) {
            mPlaying = false;
            mHandler.removeCallbacks(mTick);
            mStateView.setText("已暂停\n" + mPath);
        }
    }

    public void stopPlayback() {
        pause();
        mPath = null;
    }

    public int getCurrentPosition() {
        return mPositionMillis;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
