package com.veldaro.sdk.core.utils;

import android.content.Context;

/**
 * Resource ids by name, so that the SDK's resources resolve in the app that merges them.
 */
public class IdentifierGetter {

    public static int getLayoutIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIDIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
