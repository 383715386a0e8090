/*
 * A tracking module whose lifecycle hooks are empty and whose config type is "TrackingConfig". Its
 * static init builds a new singleton but ignores repeat calls that come within one second of the
 * last accepted one.
 */
package com.veldaro.sdk.core.track;

import android.app.Activity;
import android.content.Context;

import com.veldaro.sdk.core.APFuncModule;
import com.veldaro.sdk.core.utils.LogUtils;

public class APTrack extends APFuncModule {
    private static final String TAG = "APTrack";

    /**
     * Width of the throttle window in milliseconds. A call exactly 1000 ms after the last accepted
     * one is still ignored, because the check uses <=.
     */
    private static final int MIN_INTERVAL_MS = 1000;

    private static APTrack instance = null;
    private static long lastInitTime = 0L;

    private APTrack(Context context, String appId, String sceneGroup) {
        super(context, appId, sceneGroup, false);
    }

    public static void init(Context context, String appId, String sceneGroup) {
        long current = System.currentTimeMillis();
        // Example: with lastInitTime 5000, a call at 5800 is ignored and one at 6001 is accepted.
        // A clock that moved backwards (current < lastInitTime) is always accepted.
        if (current >= lastInitTime && current - lastInitTime <= APTrack.MIN_INTERVAL_MS) {
            // 短时间内重复初始化，直接忽略
            LogUtils.v(TAG, "APTrack module init frequently in a very short period, ignore ...");
            return;
        }
        // Recorded only for accepted calls, so a steady stream every 600 ms is accepted only every
        // other call.
        lastInitTime = current;

        if (APTrack.instance != null) {
            APTrack.instance = null;
        }
        // Replaces any earlier instance; the old one is dropped, not shut down.
        APTrack.instance = new APTrack(context, appId, sceneGroup);
    }

    @Override
    public void stuffInConstructor() {

    }

    @Override
    public void stuffAfterConfigFetched() {

    }

    @Override
    public void activityOnResume(Activity activity) {

    }

    @Override
    public void activityOnPause(Activity activity) {

    }

    @Override
    public String getModuleConfigType() {
        return "TrackingConfig";
    }
}
