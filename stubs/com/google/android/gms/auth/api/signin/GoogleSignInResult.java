/*
 * Stand-in for Google Play services (a sign-in and games service, not rebuilt here), called
 * members only. Sign-in answers through an activity result; games calls are logged under the tag
 * "Google".
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
