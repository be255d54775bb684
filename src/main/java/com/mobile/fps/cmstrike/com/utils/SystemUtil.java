package com.mobile.fps.cmstrike.com.utils;

import android.content.Context;

/**
 * The game id and channel id of this build, kept as string resources.
 */
public class SystemUtil {
    public static String getGameid(Context context) {
        return ResUtil.getString(context, "gameid");
    }

    public static String getChannelid(Context context) {
        return ResUtil.getString(context, "channelid");
    }
}
