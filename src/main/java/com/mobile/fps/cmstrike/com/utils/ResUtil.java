package com.mobile.fps.cmstrike.com.utils;

import android.content.Context;

/**
 * Reads a string resource by its name; a name with no resource gives "".
 */
public class ResUtil {
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
