/*
 * Stand-in for the support library's AlertDialog (appcompat-v7 comes only as an AAR, which Maven
 * puts on no class path): its Builder is the platform's dialog builder.
 */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
