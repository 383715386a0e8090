/*
 * The constructor assigns the fields and runs stuffInConstructor. When listenActivity is true, it
 * then registers application-wide callbacks that pass every activity's resume and pause to the
 * subclass. Last it starts fetchConfig. The subclass constructor body runs only after this
 * returns, so stuffInConstructor and getModuleConfigType see the subclass's fields still at their
 * defaults. stuffAfterConfigFetched runs only if the fetch succeeds.
 */
package com.veldaro.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.core.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A module driven by a config from the backend: the config of getModuleConfigType() for the app ID
 * and scene group is fetched in the background, stored on the device, and then
 * stuffAfterConfigFetched() runs on the main thread.
 */
public abstract class APFuncModule {
    private static final String TAG = "APFuncModule";
    private static final int CONFIG_TIMEOUT_MS = 10000;

    protected final Context context;
    protected final String appId;
    protected final String sceneGroup;

    /**
     * context.getApplicationContext() must be an Application, or the cast throws
     * ClassCastException when listenActivity is true.
     */
    public APFuncModule(Context context, String appId, String sceneGroup, boolean listenActivity) {
        this.context = context;
        this.appId = appId;
        this.sceneGroup = sceneGroup;
        stuffInConstructor();
        // The callbacks are registered on the application and never unregistered here, so every
        // module built with listenActivity true keeps receiving resume and pause calls for all
        // activities.
        if (listenActivity) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            activityOnResume(activity);
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            activityOnPause(activity);
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                        }
                    });
        }
        // The fetch starts only after the fields are assigned and the hooks are registered,
        // because its request reads appId and sceneGroup.
        fetchConfig();
    }

    private void fetchConfig() {
        // The type is read once, so the same value goes into the request and into the store key.
        final String type = getModuleConfigType();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("app_id", appId);
        params.put("scene_group", sceneGroup);
        CoreUtils.requestBackend(context, "config", params, CONFIG_TIMEOUT_MS,
                new CoreUtils.BackendCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The config is stored before stuffAfterConfigFetched runs, so that hook
                        // can read it back from the device.
                        CoreUtils.saveConfigToLocal(context, type, data);
                        stuffAfterConfigFetched();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed fetch is only logged. It is not retried, and
                        // stuffAfterConfigFetched is not called.
                        LogUtils.i(TAG, type + " fetch failed: " + code + " " + msg);
                    }
                });
    }

    public abstract void stuffInConstructor();

    public abstract void stuffAfterConfigFetched();

    public abstract void activityOnResume(Activity activity);

    public abstract void activityOnPause(Activity activity);

    /**
     * Names both the config requested from the backend and the key it is stored under in
     * CoreUtils.saveConfigToLocal.
     */
    public abstract String getModuleConfigType();
}
