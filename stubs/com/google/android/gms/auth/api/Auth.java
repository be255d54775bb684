/*
 * Stand-in for Google Play services (a sign-in and games service, not rebuilt here), called
 * members only. Sign-in answers through an activity result; games calls are logged under the tag
 * "Google".
 */
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.UUID;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        /** Opens the account picker; the account the user picks comes back in "authAccount". */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra("authAccount");
            return new GoogleSignInResult(email == null ? null : new GoogleSignInAccount(email, UUID.randomUUID().toString()));
        }

        public void signOut(GoogleApiClient client) {
            Log.i("Google", "signOut");
        }
    }
}
