package com.veldaro.sdk.core;

import android.app.Activity;

import com.veldaro.sdk.core.track.APTrack;

public class APSDK {

    /**
     * Keeps both IDs and starts the tracking module, whose scene group is the channel ID.
     */
    public static void init(Activity activity, String appID, String channelID) {
        APCore.setIDs(appID, channelID);
        APTrack.init(activity.getApplicationContext(), appID, channelID);
    }
}
