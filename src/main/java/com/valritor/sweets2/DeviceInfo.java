/*
 * Records the device model and Android SDK level from Build; detect returns a newly filled
 * instance.
 */
package com.valritor.sweets2;

import android.os.Build;

/**
 * The device the game runs on.
 */
class DeviceInfo {
    String model = "";
    int sdk = 0;

    public static DeviceInfo detect() {
        DeviceInfo info = new DeviceInfo();
        info.model = String.valueOf(Build.MODEL);
        info.sdk = Build.VERSION.SDK_INT;
        return info;
    }
}
