package com.valritor.sweets2;

import android.os.SystemClock;

abstract class Clock {
    static Object listener;
    static Object callback;
    static DeviceInfo deviceInfo;
    static int tick;
    static int elapsed;
    static BoosterItem[] boosters;
    static Object selected;
    static int frame;

    /**
     * Milliseconds since the device started, not counting deep sleep.
     */
    public static int millis() {
        return (int) SystemClock.uptimeMillis();
    }
}
