/*
 * A typed view over the locally stored "TrackingConfig" JSON, built from the raw APConfig loaded
 * by CoreUtils. Flag readers treat a field as on only when it equals 1. String readers fall back
 * to a default when the value is null, and numeric readers fall back when the value is zero or
 * negative. The status-code list skips entries that cannot be read as ints.
 */
package com.veldaro.sdk.core.track;

import android.content.Context;

import com.veldaro.sdk.core.utils.APConfig;
import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.core.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrackConfig extends APConfig {

    public static final String CONFIG_TYPE = "TrackingConfig";
    private static final int DEFAULT_REPORT_STATUS_SIZE = 50;
    private static final int DEFAULT_REPORT_INTERVAL = 10;
    private static final String DEFAULT_REPORT_API = "api_6001";
    private static final String DEFAULT_TIMESYNC_API = "api_6002";

    private TrackConfig(JSONObject configObject, String configMd5) {
        super(configObject, configMd5);
    }

    private TrackConfig(APConfig rawConfig) {
        // Copies the raw config's JSON object and MD5 into this typed wrapper.
        this(rawConfig.getConfigObject(), rawConfig.getConfigMD5());
    }

    public static TrackConfig loadFromLocal(Context context) {
        // Always reads the "TrackingConfig" type; whether the result is empty is checked by
        // callers through isNotEmpty.
        APConfig rawConfig = CoreUtils.loadConfigFromLocal(context, CONFIG_TYPE);
        return new TrackConfig(rawConfig);
    }

    private boolean isTrackingEnabled() {
        return JSONUtils.getInt(getConfigObject(), "tracking") == 1;
    }

    private boolean isTdEnabled() {
        return JSONUtils.getInt(getConfigObject(), "tracking_td") == 1;
    }

    private boolean isBugEnabled() {
        return JSONUtils.getInt(getConfigObject(), "tracking_bug") == 1;
    }

    public String getBugServer() {
        return JSONUtils.getString(getConfigObject(), "tracking_bug_server");
    }

    public String getBugAppKey() {
        return JSONUtils.getString(getConfigObject(), "tracking_bug_key");
    }

    private String getTdId() {
        return JSONUtils.getString(getConfigObject(), "tracking_td_id");
    }

    private String getReportApi() {
        String ret = JSONUtils.getString(getConfigObject(), "tracking_report_api");
        // A null value falls back to "api_6001".
        return ret == null ? DEFAULT_REPORT_API : ret;
    }

    private String getTimesyncApi() {
        String ret = JSONUtils.getString(getConfigObject(), "tracking_timesync_api");
        // A null value falls back to "api_6002".
        return ret == null ? DEFAULT_TIMESYNC_API : ret;
    }

    private int getReportStatusSize() {
        int cnt = JSONUtils.getInt(getConfigObject(), "tracking_report_status_size");
        // A value of 0 or below uses 50; for example, -5 gives 50 and 20 gives 20.
        return cnt <= 0 ? DEFAULT_REPORT_STATUS_SIZE : cnt;
    }

    private int getReportInterval() {
        int interval = JSONUtils.getInt(getConfigObject(), "tracking_report_interval");
        // A value of 0 or below uses 10; for example, 0 gives 10 and 30 gives 30.
        return interval <= 0 ? DEFAULT_REPORT_INTERVAL : interval;
    }

    private List<Integer> getStatusCodes() {
        List<Integer> res = new ArrayList<>();
        JSONArray codes = JSONUtils.getJsonArray(getConfigObject(), "tracking_status_code");
        // A missing array gives an empty list rather than null.
        if (codes == null) return res;
        for (int i = 0; i < codes.length(); i++) {
            try {
                // Entries that getInt cannot convert are skipped. For example, [200, "x", 404]
                // gives [200, 404].
                res.add(codes.getInt(i));
            } catch (Exception ignored) {
            }
        }
        return res;
    }
}
