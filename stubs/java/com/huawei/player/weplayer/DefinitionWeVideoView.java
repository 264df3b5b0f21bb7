// Stand-in for the Huawei WePlayer video view (a video player, not rebuilt): it decodes nothing, shows the address
// and play state as text and keeps the play position on a one-second clock up to the video's length, which a real
// player reads from the media and this one is handed with the path.
package com.huawei.player.weplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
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
    private int mLengthMillis;
    private boolean mPlaying;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPositionMillis += 1000;
            if (mPositionMillis < mLengthMillis) {
                mHandler.postDelayed(this, 1000);
                return;
            }
            mPositionMillis = mLengthMillis;
            mPlaying = false;
            mStateView.setText("播放完成\n" + mPath);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(null);
            }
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

    public void setVideoPath(String path, int lengthSeconds) {
        mPath = path;
        mPositionMillis = 0;
        mLengthMillis = lengthSeconds * 1000;
        mStateView.setText(path);
    }

    public void seekTo(int millis) {
        mPositionMillis = Math.min(millis, mLengthMillis);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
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

    /** Stops playback for good and shows the message. */
    public void stopPlayback(String message) {
        stopPlayback();
        mStateView.setText(message);
    }

    public int getCurrentPosition() {
        return mPositionMillis;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
