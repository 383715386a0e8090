/*
 * Screen size in pixels and conversions between px and dp by the display density.
 */
package com.veldaro.sdk.unitywrapper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /** The screen's width and height in px. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int px2dip(Context context, int px) {
        // Adding 0.5 before the cast rounds to nearest: 100 px at density 3 gives 33.8, so 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
