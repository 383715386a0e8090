package com.veldaro.sdk.unitywrapper;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.veldaro.sdk.core.APApplication;
import com.veldaro.sdk.core.utils.CoreUtils;

public class APUnityApplication extends APApplication {

    @Override
    protected void attachBaseContext(Context base) {

        // The base context must be attached before MultiDex.install uses it.
        super.attachBaseContext(base);

        // used to load the code of some library not in the same dex file
        if (CoreUtils.isClassExist("android.support.multidex.MultiDex")) {
            MultiDex.install(base);
        }
    }
}
