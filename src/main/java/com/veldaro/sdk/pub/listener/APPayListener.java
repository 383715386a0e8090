/*
 * Payment outcome; a failure also carries an error code and message.
 */
package com.veldaro.sdk.pub.listener;

public interface APPayListener {

    void paySuccess(String iapID, String orderID);

    void payFailed(String iapID, String orderID, int errCode, String errMsg);
}
