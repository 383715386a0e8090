/*
 * Wraps the key-value pairs of the channel properties file; getChannel is null when no channel key
 * is set.
 */
package com.veldaro.sdk.core.others;

import java.util.HashMap;

/**
 * The values of assets/third_config.properties.
 */
public class ThirdParams {

    private final HashMap<String, String> params;

    public ThirdParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getChannel() {
        return params.get("channel");
    }
}
