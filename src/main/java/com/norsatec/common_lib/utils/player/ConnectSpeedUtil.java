/*
 * Measures the device's download speed once a second from TrafficStats' total received byte count
 * and passes it to a SpeedListener on the main thread. init sets the activity that bounds the
 * loop, and start sets the listener and a byte baseline before scheduling the first measurement.
 * Each run reschedules itself until that activity is null, finishing or destroyed.
 */
package com.norsatec.common_lib.utils.player;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the download speed once a second, from the device's received bytes, while the
 * activity it was started for is open.
 */
public class ConnectSpeedUtil {
    private static final long PERIOD_MILLIS = 1000;
    private static ConnectSpeedUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private SpeedListener listener;
    /**
     * Byte count at the previous measurement, the baseline for the next difference.
     */
    private long lastBytes;

    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            // Stops the loop by not posting again. If start was called with no init, nothing is
            // ever reported.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            long bytes = TrafficStats.getTotalRxBytes();
            // A drop in the counter is shown as 0 rather than a negative speed. With a one-second
            // period, 250000 bytes since the last run gives 250000.
            listener.onSpeed(Math.max(0, bytes - lastBytes) * 1000 / PERIOD_MILLIS);
            lastBytes = bytes;
            handler.postDelayed(this, PERIOD_MILLIS);
        }
    };

    public static synchronized ConnectSpeedUtil getInstance() {
        if (instance == null) {
            instance = new ConnectSpeedUtil();
        }
        return instance;
    }

    public ConnectSpeedUtil init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void start(SpeedListener listener) {
        // Removes a loop that is already running, so calling start again keeps a single loop and
        // only the new listener hears it.
        handler.removeCallbacks(measure);
        this.listener = listener;
        lastBytes = TrafficStats.getTotalRxBytes();
        handler.postDelayed(measure, PERIOD_MILLIS);
    }

    public interface SpeedListener {
        /** Bytes received in the last second. */
        void onSpeed(long bytesPerSecond);
    }
}
