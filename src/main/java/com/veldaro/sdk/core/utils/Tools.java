/*
 * Reads properties files from the app's assets into maps, and holds the channel parameters in a
 * static field that setDevInfo fills and getDevInfo returns, null until set.
 */
package com.veldaro.sdk.core.utils;

import android.content.Context;

import com.veldaro.sdk.core.others.ThirdParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class Tools {

    private static ThirdParams devInfo;

    /**
     * Reads a properties file from the assets; an empty map when it is missing.
     */
    public static HashMap<String, String> getAssetsPropConfig(Context context, String fileName) {
        HashMap<String, String> result = new HashMap<>();
        // The file is read on every call; a missing file logs a line, seen only while LogUtils is
        // on, and returns the empty map.
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            properties.load(in);
            for (String key : properties.stringPropertyNames()) {
                result.put(key, properties.getProperty(key));
            }
        } catch (IOException e) {
            LogUtils.i("Tools", "no assets file " + fileName);
        }
        return result;
    }

    public static void setDevInfo(ThirdParams params) {
        devInfo = params;
    }

    public static ThirdParams getDevInfo() {
        return devInfo;
    }
}
