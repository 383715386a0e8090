/*
 * Init outcome: success, or a failure code and message.
 */
package com.veldaro.sdk.pub.listener;

public interface APInitListener {

    void onSuccess();

    void onFailure(int errCode, String errMsg);
}
