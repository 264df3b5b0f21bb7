/*
 * Keeps a running count of seconds watched, scaled by playback speed and capped at the given
 * balance, using SystemClock.uptimeMillis rather than counting handler ticks. continueStart begins
 * or resumes, pauseRunnableCount and stopRunnableCount end a running stretch through halt, and
 * setSpeed closes the current stretch at the old speed. A self-posting tick on the main looper
 * adds elapsed time, reports the count, ends everything when the balance is reached, and every
 * SAVE_TICKS ticks asks for the count to be stored.
 */
package com.norsatec.common_lib.utils.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the seconds played, at the player's speed, against the seconds of balance left. The
 * listener hears every tick, is asked to store the count every SAVE_TICKS ticks and on pause or
 * stop, and is told when the balance is spent.
 */
public class CountTimeUtil {
    private static final long TICK_MILLIS = 1000;
    private static final int SAVE_TICKS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int balanceSeconds;
    private onCountTimeListener listener;
    /**
     * Never exceeds balanceSeconds and is never reset, so an instance covers one balance.
     */
    private float count;
    private float speed = 1f;
    private boolean running;
    private long markMillis;
    private int ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count comes from real elapsed time, so late handler ticks add more and do not
            // lose time.
            addElapsed();
            if (listener != null) {
                listener.updateCount(count);
            }
            // With a balance of 60 and a count of 59.2, one tick makes min(60, 60.2) = 60.
            // Counting then stops, the count is saved and finished, and only then is
            // haveTimeIsOver called.
            if (count >= balanceSeconds) {
                stopRunnableCount();
                if (listener != null) {
                    listener.haveTimeIsOver();
                }
                return;
            }
            // The tick counter is not reset on pause, so ticks before and after a pause add toward
            // the next save.
            if (++ticks >= SAVE_TICKS) {
                ticks = 0;
                if (listener != null) {
                    listener.insertCountToDao(count);
                }
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public CountTimeUtil(int balanceSeconds) {
        this.balanceSeconds = balanceSeconds;
    }

    public void setOnCountTimeListener(onCountTimeListener listener) {
        this.listener = listener;
    }

    /** Starts or resumes counting; with no balance left the listener is told at once. */
    public void continueStart() {
        // A second call while running would post a second tick and count time twice.
        if (running) {
            return;
        }
        if (count >= balanceSeconds) {
            if (listener != null) {
                listener.haveTimeIsOver();
            }
            return;
        }
        running = true;
        // A fresh mark, so time spent paused is never counted.
        markMillis = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /**
     * Calling this when not running does nothing, so pausing twice saves only once.
     */
    public void pauseRunnableCount() {
        if (halt() && listener != null) {
            listener.insertCountToDao(count);
        }
    }

    public void stopRunnableCount() {
        if (halt() && listener != null) {
            listener.insertCountToDao(count);
            // Differs from pause only in also calling countFinish.
            listener.countFinish(count);
        }
    }

    public void onDestroy() {
        // Ends counting without updateCount or a save, so time since the last save is not stored.
        handler.removeCallbacksAndMessages(null);
        running = false;
        listener = null;
    }

    public void setSpeed(float speed) {
        // Time up to now is added at the old speed first. For example, 400 ms at 1x adds 0.4 s
        // before a switch to 2x.
        addElapsed();
        this.speed = speed;
    }

    /** Stops the ticks; true when counting was running. */
    private boolean halt() {
        // Removed even when not running, in case a tick is still queued.
        handler.removeCallbacks(tick);
        if (!running) {
            return false;
        }
        addElapsed();
        running = false;
        if (listener != null) {
            listener.updateCount(count);
        }
        return true;
    }

    private void addElapsed() {
        // Paused time adds nothing, and markMillis is only reset by continueStart.
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Seconds added are the milliseconds elapsed times speed, over 1000. For example, 1000 ms
        // at 1.5x adds 1.5.
        count = Math.min(balanceSeconds, count + (now - markMillis) * speed / 1000f);
        markMillis = now;
    }

    public interface onCountTimeListener {
        void countFinish(float second);

        void updateCount(float curCount);

        void insertCountToDao(float timeCount);

        void haveTimeIsOver();
    }
}
