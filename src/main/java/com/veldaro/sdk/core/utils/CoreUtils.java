/*
 * Core helpers built on shared preferences and a small HTTP client. Each config is saved as JSON
 * plus its MD5 under the same name in two preference files, and loading reads both back into an
 * APConfig. requestBackend sends a GET on its own thread and posts the parsed answer to the main
 * thread; the backend base URL is read from the assets once and kept in a static field.
 */
package com.veldaro.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.veldaro.sdk.core.others.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class CoreUtils {

    /** Shared preferences holding each stored config's JSON by config type. */
    public static final String CONFIG_STORE = "veldaro_sdk_configs";
    private static final String CONFIG_MD5_STORE = "veldaro_sdk_configs_md5";
    /** Name of the threads that ask the backend. */
    public static final String BACKEND_THREAD = "veldaro-backend";
    /** Assets file holding the backend's base URL. */
    private static final String BACKEND_SETTINGS = "veldaro_backend.properties";

    /**
     * Cached by the first request that finds it; while the assets give no backend_url it stays
     * null and is looked up again on each request.
     */
    private static String backendURL;

    /** Answers of a backend request, on the main thread. */
    public interface BackendCallback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }

    public static boolean isClassExist(String className) {
        try {
            // Class.forName also initialises the class when it is found, so its static setup runs.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void exitGame(Activity activity) {
        activity.finish();
        // finish() only schedules the close; the process is killed right after, so the app ends at
        // once.
        Process.killProcess(Process.myPid());
    }

    /**
     * A stored config, or an empty one when none is stored under that name.
     */
    public static APConfig loadConfigFromLocal(Context context, String name) {
        String json = context.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE).getString(name, null);
        String md5 = context.getSharedPreferences(CONFIG_MD5_STORE, Context.MODE_PRIVATE).getString(name, null);
        try {
            // No stored JSON gives an empty object, so isNotEmpty() is false.
            return new APConfig(json == null ? new JSONObject() : new JSONObject(json), md5);
        } catch (JSONException e) {
            // Stored text that is not valid JSON is treated as if nothing were stored, and its MD5
            // is dropped too.
            return new APConfig(new JSONObject(), null);
        }
    }

    public static void saveConfigToLocal(Context context, String name, JSONObject config) {
        String json = config.toString();
        // The two stores are written by separate apply() calls, so they are not updated as one
        // step.
        context.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE).edit().putString(name, json).apply();
        context.getSharedPreferences(CONFIG_MD5_STORE, Context.MODE_PRIVATE).edit().putString(name, md5(json)).apply();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The 16-byte digest becomes 32 lowercase hex characters; %02x prints each byte as two
            // digits, a negative byte as its unsigned value, e.g. -1 as ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GETs backend_url/path with the params on a background thread. The backend answers
     * {"code":0,"data":{...}} or {"code":N,"msg":"..."}; a failed or timed-out request answers with
     * ErrorCodes' code.
     */
    public static void requestBackend(Context context, final String path, final Map<String, String> params,
                                      final int timeoutMillis, final BackendCallback callback) {
        if (backendURL == null) {
            backendURL = Tools.getAssetsPropConfig(context, BACKEND_SETTINGS).get("backend_url");
        }
        final String base = backendURL;
        // Bound to the main looper, so the callback runs on the main thread whatever thread calls
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject data = null;
                try {
                    // E.g. path "order" with app_id=app1 gives base/order?app_id=app1& since every
                    // pair ends in '&', and pair order follows the map's iteration. A null base,
                    // when no backend_url is set, fails here and answers NETWORK_ERROR.
                    StringBuilder url = new StringBuilder(base).append('/').append(path).append('?');
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Keys and values are URL-encoded as UTF-8; String.valueOf sends a null
                        // value as the text "null".
                        url.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8")).append('&');
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    // Both limits take the same value; 0 means no limit, and a negative value
                    // throws, which ends as NETWORK_ERROR.
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // An HTTP error status of 400 or more makes getInputStream throw, so such
                    // answers end as NETWORK_ERROR rather than a backend code.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    JSONObject answer = new JSONObject(body.toString("UTF-8"));
                    // An answer without an integer "code" throws and ends as NETWORK_ERROR; a
                    // missing "msg" reads as "" and a missing "data" as null.
                    code = answer.getInt("code");
                    msg = answer.optString("msg");
                    data = answer.optJSONObject("data");
                } catch (SocketTimeoutException e) {
                    code = ErrorCodes.TIMEOUT;
                    msg = ErrorCodes.getErrorMsg(code);
                } catch (Exception e) {
                    code = ErrorCodes.NETWORK_ERROR;
                    msg = ErrorCodes.getErrorMsg(code);
                }
                // Final copies, since code and msg are assigned in several branches and the posted
                // Runnable needs final values.
                final int resultCode = code;
                final String resultMsg = msg;
                final JSONObject resultData = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 is success, and data may then be null; any other code, from
                        // the backend or ErrorCodes, goes to onFailure.
                        if (resultCode == 0) {
                            callback.onSuccess(resultData);
                        } else {
                            callback.onFailure(resultCode, resultMsg);
                        }
                    }
                });
            }
        }, BACKEND_THREAD).start();
    }
}
