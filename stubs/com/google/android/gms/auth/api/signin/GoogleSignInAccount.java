/*
 * Stand-in for Google Play services (a sign-in and games service, not rebuilt here), called
 * members only. Sign-in answers through an activity result; games calls are logged under the tag
 * "Google".
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
