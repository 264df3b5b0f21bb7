package com.norsatec.common_lib.utils.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows the member id in the player's watermark view and moves it to a new random place within
 * its parent every few seconds, until stop().
 */
public class WatermarkUtil {
    private static final long MOVE_MILLIS = 5000;
    private static WatermarkUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private Activity activity;
    private TextView watermark;

    private final Runnable move = new Runnable() {
        @Override
        public void run() {
            if (watermark == null || activity == null || activity.isFinishing()) {
                return;
            }
            View parent = (View) watermark.getParent();
            if (parent != null) {
                // From wherever the layout put it, to a random place that keeps it whole inside the parent.
                watermark.setTranslationX(random.nextFloat() * Math.max(0, parent.getWidth() - watermark.getWidth()) - watermark.getLeft());
                watermark.setTranslationY(random.nextFloat() * Math.max(0, parent.getHeight() - watermark.getHeight()) - watermark.getTop());
            }
            handler.postDelayed(this, MOVE_MILLIS);
        }
    };

    public static synchronized WatermarkUtil getInstance() {
        if (instance == null) {
            instance = new WatermarkUtil();
        }
        return instance;
    }

    public WatermarkUtil init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void start(TextView view, String memberId) {
        handler.removeCallbacks(move);
        watermark = view;
        if (view == null) {
            return;
        }
        view.setText(memberId);
        view.setVisibility(View.VISIBLE);
        handler.post(move);
    }

    public void stop() {
        handler.removeCallbacks(move);
        watermark = null;
        activity = null;
    }
}
