/*
 * Holds process-wide static SDK state. The IDs are package-private to set, so inside this package
 * only APSDK.init sets them. Every getter returns null until its value has been set.
 */
package com.veldaro.sdk.core;

import android.content.Context;

import com.veldaro.sdk.core.utils.LogUtils;

/**
 * Process-wide state of the SDK: the application context and the IDs given to APSDK.init.
 */
public class APCore {
    private static final String TAG = "APCore";

    private static Context context;
    private static String appID;
    private static String channelID;

    public static void setContext(Context context) {
        APCore.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void onAdModuleExists() {
        LogUtils.i(TAG, "ad module exists.");
    }

    /**
     * Both IDs are replaced together on each call.
     */
    static void setIDs(String appID, String channelID) {
        APCore.appID = appID;
        APCore.channelID = channelID;
    }

    public static String getAppID() {
        return appID;
    }

    /**
     * The context argument is not used. The stored ID is returned as is.
     */
    public static String getChannelID(Context context) {
        return channelID;
    }
}
