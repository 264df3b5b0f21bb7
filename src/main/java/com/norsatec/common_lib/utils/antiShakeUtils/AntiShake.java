package com.norsatec.common_lib.utils.antiShakeUtils;

/**
 * Tells a repeated click on the same view within a short time from a new one.
 */
public class AntiShake {
    private static final long INTERVAL = 500;
    private static Object lastTarget;
    private static long lastTime;

    /**
     * @return true when the same target was clicked less than INTERVAL ago.
     */
    public static boolean check(Object target) {
        long now = System.currentTimeMillis();
        boolean shake = target == lastTarget && now - lastTime < INTERVAL;
        lastTarget = target;
        lastTime = now;
        return shake;
    }
}
