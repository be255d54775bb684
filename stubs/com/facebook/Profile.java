/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

import android.net.Uri;

public class Profile {
    static Profile current;
    private final String id;

    Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return "user " + id;
    }

    public Uri getLinkUri() {
        return Uri.parse("https://www.facebook.com/" + id);
    }
}
