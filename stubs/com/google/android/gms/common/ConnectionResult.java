/*
 * Stand-in for Google Play services (a sign-in and games service, not rebuilt here), called
 * members only. Sign-in answers through an activity result; games calls are logged under the tag
 * "Google".
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
