// Stand-in for the channel SDK's channel information: a sign-in service that is not rebuilt.
package com.datasdk;

public class Extend {
    /** The stand-in's one channel. */
    public static final int CHANNEL_TYPE = 1;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
