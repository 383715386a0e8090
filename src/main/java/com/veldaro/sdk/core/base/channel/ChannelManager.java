/*
 * init() replaces the shared instance that getInstance() returns; load() then takes the channel
 * name from Tools' device info, creates that channel's class by reflection, calls its load() and
 * keeps it for getChannel().
 */
package com.veldaro.sdk.core.base.channel;

import android.content.Context;

import com.veldaro.sdk.core.utils.Tools;

/**
 * Loads the channel plug-in that third_config.properties names, as
 * com.veldaro.sdk.channel.&lt;channel&gt;.Sdk.
 */
public class ChannelManager {
    private static final String CONFIG_FILE = "third_config.properties";

    private static ChannelManager instance;

    private Channel channel;

    /**
     * A channel build carries third_config.properties.
     */
    public static boolean exists(Context context) {
        // Any key counts, so a missing file and an empty file both give false.
        return !Tools.getAssetsPropConfig(context, CONFIG_FILE).isEmpty();
    }

    public static ChannelManager init(Context context) {
        instance = new ChannelManager();
        return instance;
    }

    public static ChannelManager getInstance() {
        return instance;
    }

    public void load() {
        String name = Tools.getDevInfo().getChannel();
        try {
            // Channel "appic" gives com.veldaro.sdk.channel.appic.Sdk; any failure here only
            // prints its trace and leaves channel as it was.
            channel = (Channel) Class.forName("com.veldaro.sdk.channel." + name + ".Sdk").newInstance();
            channel.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Channel getChannel() {
        return channel;
    }
}
