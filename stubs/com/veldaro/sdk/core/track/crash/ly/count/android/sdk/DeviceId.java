// Stand-in for the crash reporter's device ID (see Countly).
package com.veldaro.sdk.core.track.crash.ly.count.android.sdk;

public class DeviceId {

    public enum Type {
        OPEN_UDID
    }
}
