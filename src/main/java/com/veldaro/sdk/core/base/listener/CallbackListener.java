/*
 * Outcome of a channel call: success, or a failure code and message.
 */
package com.veldaro.sdk.core.base.listener;

public interface CallbackListener {

    void onSuccess();

    void onFailure(int code, String msg);
}
