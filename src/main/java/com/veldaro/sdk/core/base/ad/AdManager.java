package com.veldaro.sdk.core.base.ad;

import android.content.Context;

import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.core.utils.LogUtils;

public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * The ad module is in the build when its base class is.
     */
    public static boolean exists(Context context) {
        return CoreUtils.isClassExist("com.veldaro.sdk.ad.APBaseAD");
    }

    public static void init(Context context) {
        if (exists(context)) {
            LogUtils.i(TAG, "ad module ready.");
        }
    }
}
