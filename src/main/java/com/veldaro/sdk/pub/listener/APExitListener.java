/*
 * Exit outcome: done, cancelled, or failed with a code and message.
 */
package com.veldaro.sdk.pub.listener;

public interface APExitListener {

    void onSuccess();

    void onCancel();

    void onFailure(int errCode, String errMsg);
}
