// Stand-in for the crash reporter bundled with the SDK (no served package has these names). It
// keeps what it is told and sends nothing.
package com.veldaro.sdk.core.track.crash.ly.count.android.sdk;

import android.app.Activity;
import android.content.Context;

public class Countly {

    private static final Countly instance = new Countly();

    private String serverURL;
    private String appKey;
    private int startedActivities;
    private boolean crashReporting;

    /** The shared instance. */
    public static Countly a() {
        return instance;
    }

    /** Whether it has been initialised. */
    public boolean b() {
        return serverURL != null;
    }

    /** Initialises it with the server, the app key and how the device is identified. */
    public Countly a(Context context, String serverURL, String appKey, String deviceID, DeviceId.Type idMode) {
        this.serverURL = serverURL;
        this.appKey = appKey;
        return this;
    }

    /** An activity started. */
    public void a(Activity activity) {
        startedActivities++;
    }

    /** An activity stopped. */
    public void c() {
        startedActivities--;
    }

    /** Turns crash reporting on; d, m and l turn on its further reports. */
    public Countly e() {
        crashReporting = true;
        return this;
    }

    public Countly d() {
        return this;
    }

    public Countly m() {
        return this;
    }

    public Countly l() {
        return this;
    }

    public String getServerURL() {
        return serverURL;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getStartedActivities() {
        return startedActivities;
    }

    public boolean isCrashReporting() {
        return crashReporting;
    }
}
