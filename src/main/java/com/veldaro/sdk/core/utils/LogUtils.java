package com.veldaro.sdk.core.utils;

import android.util.Log;

/**
 * The SDK's log: silent until the debug broadcast log://true switches it on.
 */
public class LogUtils {

    private static boolean enabled = false;

    public static void logSwitch(boolean on) {
        enabled = on;
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
