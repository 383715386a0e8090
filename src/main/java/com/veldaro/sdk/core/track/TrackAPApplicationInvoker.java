/*
 * Application lifecycle hook for tracking. On create, it registers activity callbacks that forward
 * start and stop events to Countly, then sets up Countly crash reporting from the locally stored
 * TrackingConfig. Registration happens before initialisation, so the Countly.a().b() check in each
 * callback decides whether an event is forwarded. That check applies both before and after init
 * and whether or not tracking is enabled.
 */
package com.veldaro.sdk.core.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.base.lifecycle.IApplicationLifecycle;
import com.veldaro.sdk.core.track.crash.ly.count.android.sdk.Countly;
import com.veldaro.sdk.core.track.crash.ly.count.android.sdk.DeviceId;
import com.veldaro.sdk.core.utils.JSONUtils;
import com.veldaro.sdk.core.utils.LogUtils;

public class TrackAPApplicationInvoker implements IApplicationLifecycle {
    private static final String TAG = "TrackAPApplicationInvoker";

    @Override
    public void onProxyAttachBaseContext(Context base, Application application) {
        LogUtils.i(TAG, "TrackAPApplicationInvoker -> attachBaseContext.");
    }

    @Override
    public void onProxyCreate(Application application) {
        LogUtils.i(TAG, "TrackAPApplicationInvoker -> onCreate.");

        //countly
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Any exception is caught and printed, so a tracking failure cannot break the
                // activity's start or stop.
                try {
                    if (Countly.a().b()) {
                        Countly.a().a(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Guarded the same way as the start callback and also wrapped in try/catch.
                try {
                    if (Countly.a().b()) {
                        Countly.a().c();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        // Runs after the callbacks are registered, so the first activity to start after this
        // already goes through the guarded forwarding.
        initCountly(application);
    }

    @Override
    public void onProxyTerminate(Application application) {

    }

    private static void initCountly(Application application) {
        TrackConfig config = TrackConfig.loadFromLocal(application);
        // Crash reporting starts only when the config is non-empty and both "tracking" and
        // "tracking_bug" equal 1. Any other value, such as 0 or 2, skips all Countly setup.
        if (config.isNotEmpty() && JSONUtils.getInt(config.getConfigObject(), "tracking") == 1) {
            if (JSONUtils.getInt(config.getConfigObject(), "tracking_bug") == 1) {
                LogUtils.i(TAG, "enable crash report with params: bugServer: " +
                        config.getBugServer() + ", bugAppKey: " + config.getBugAppKey());
                // Passes APCore.getContext() rather than the application argument, the configured
                // server and app key, null, and DeviceId.Type.OPEN_UDID.
                Countly.a().a(APCore.getContext(), config.getBugServer(),
                        config.getBugAppKey(), null, DeviceId.Type.OPEN_UDID);
                // These four calls run in this order, straight after the setup call, and only in
                // the enabled branch.
                Countly.a().e();
                Countly.a().d();
                Countly.a().m();
                Countly.a().l();
            }
        }
    }
}
