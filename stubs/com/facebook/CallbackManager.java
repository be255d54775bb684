/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Results are handed to the callbacks directly, so no activity result is pending here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
