package com.veldaro.sdk.pub;

import android.app.Activity;

import com.veldaro.sdk.core.base.channel.Channel;
import com.veldaro.sdk.core.base.listener.CallbackListener;
import com.veldaro.sdk.pub.listener.APPayListener;

/**
 * One payment: the envelope ID is the trade info handed to the channel, and the answers carry the
 * envelope ID first, then the pay ID.
 */
public class APPay {

    private final String payID;
    private final String envelopeID;
    private Channel channel;

    public APPay(String payID, String envelopeID) {
        this.payID = payID;
        this.envelopeID = envelopeID;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void pay(Activity activity, final APPayListener listener) {
        channel.pay(activity, envelopeID, new CallbackListener() {
            @Override
            public void onSuccess() {
                listener.paySuccess(envelopeID, payID);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.payFailed(envelopeID, payID, code, msg);
            }
        });
    }
}
