package com.veldaro.sdk.core.utils;

import org.json.JSONObject;

/**
 * A config stored on the device: its JSON and the MD5 of that JSON.
 */
public class APConfig {

    private final JSONObject configObject;
    private final String configMD5;

    public APConfig(JSONObject configObject, String configMD5) {
        this.configObject = configObject;
        this.configMD5 = configMD5;
    }

    public JSONObject getConfigObject() {
        return configObject;
    }

    public String getConfigMD5() {
        return configMD5;
    }

    public boolean isNotEmpty() {
        return configObject.length() > 0;
    }

    @Override
    public String toString() {
        return configObject.toString();
    }
}
