// Stand-in for the Aliyun VOD player view (a video player, not rebuilt): it decodes nothing, shows the course title and
// play state as text, keeps the play position on a one-second clock and reports the player states the app reads.
package com.ali.player.weights;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorInfo;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;

public class AliVodPlayerView extends FrameLayout {
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_COMPLETED = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mStateView;
    private final TextView mWatermark;
    private OnAliPlayCallBackListener mListener;
    private CourseVideoInfor mCourse;
    private float mPosition;
    private boolean mPlaying;
    private boolean mResumeOnRestore;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition += 1;
            if (mPosition >= mCourse.getVideoLength()) {
                mPosition = mCourse.getVideoLength();
                mPlaying = false;
                show("播放完成");
                report(STATE_COMPLETED);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public AliVodPlayerView(Context context) {
        this(context, null);
    }

    public AliVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mStateView = new TextView(context);
        mStateView.setTextColor(Color.WHITE);
        mStateView.setGravity(Gravity.CENTER);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWatermark = new TextView(context);
        mWatermark.setTextColor(0x80FFFFFF);
        addView(mWatermark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Starts the course from its close position, by its play URL (byUrl) or its vid; state 1 follows on the main loop. */
    public AliVodPlayerView startPlay(CourseVideoInfor course, boolean byUrl) {
        mCourse = course;
        final String source = byUrl ? course.getPlayUrl() : course.getVid();
        // A course watched to its end starts again from the beginning.
        mPosition = course.getClosePosition() < course.getVideoLength() ? course.getClosePosition() : 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(source)) {
                    show("播放地址为空");
                    if (mListener != null) {
                        mListener.onErrorInfor(new ErrorInfo(-1, "播放地址为空"));
                    }
                    return;
                }
                play(STATE_STARTED);
            }
        });
        return this;
    }

    private void play(int state) {
        mPlaying = true;
        show("正在播放");
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
        report(state);
    }

    private void show(String state) {
        mStateView.setText((mCourse == null ? "" : mCourse.getTitle() + "\n") + state);
    }

    private void report(int state) {
        if (mListener != null) {
            mListener.onPlayStateChanged(state);
        }
    }

    public void setOnAliPlayCallBackListener(OnAliPlayCallBackListener listener) {
        mListener = listener;
    }

    /** Locks the on-screen controls; this stand-in has none. */
    public void lockScreen(boolean lock) {
    }

    public TextView getWatermark() {
        return mWatermark;
    }

    public int getCurrentPositionSecond() {
        return (int) mPosition;
    }

    /** Stops playback for good and shows the message. */
    public void StopPlayVideo(String message) {
        mHandler.removeCallbacks(mTick);
        mPlaying = false;
        mResumeOnRestore = false;
        mStateView.setText(message);
    }

    public void pause() {
        if (mPlaying) {
            mHandler.removeCallbacks(mTick);
            mPlaying = false;
            show("已暂停");
            report(STATE_PAUSED);
        }
    }

    public void savePlayerState() {
        mResumeOnRestore = mPlaying;
        pause();
    }

    public void resumePlayerState() {
        if (mResumeOnRestore) {
            mResumeOnRestore = false;
            play(STATE_RESUMED);
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
    }

    public interface OnAliPlayCallBackListener {
        void changePlaySpeed(float speed);

        void onPlayStateChanged(int newState);

        void onErrorInfor(ErrorInfo errorInfo);
    }
}
