/*
 * The SDK's own failure codes with their short messages; getErrorMsg answers "unknown error" for
 * any other code.
 */
package com.veldaro.sdk.core.others;

public class ErrorCodes {

    public static final int NETWORK_ERROR = 550010;
    public static final int TIMEOUT = 550011;
    public static final int CHANNEL_NOT_FOUND = 550012;

    public static String getErrorMsg(int code) {
        switch (code) {
            case NETWORK_ERROR:
                return "network error";
            case TIMEOUT:
                return "request timed out";
            case CHANNEL_NOT_FOUND:
                return "channel not found";
            default:
                return "unknown error";
        }
    }
}
