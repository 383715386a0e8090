/*
 * A placeholder functional module with empty lifecycle hooks that reports "TempConfig" as its
 * config type. Its private static init discards any existing singleton and builds a new one on
 * each call.
 */
package com.veldaro.sdk.core.temp;

import android.app.Activity;
import android.content.Context;

import com.veldaro.sdk.core.APFuncModule;

public class APTemp extends APFuncModule {
    private static final String TAG = "APTemp";

    private static APTemp instance = null;

    private APTemp(Context context, String appId, String sceneGroup) {
        // Passes the context, app id, scene group and false to APFuncModule, whose constructor
        // decides what else happens.
        super(context, appId, sceneGroup, false);
    }

    private static void init(Context context, String appId, String sceneGroup) {
        if (instance != null) {
            instance = null;
        }
        // Each call creates a fresh module; the previous instance is simply dropped.
        instance = new APTemp(context, appId, sceneGroup);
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
        return "TempConfig";
    }
}
