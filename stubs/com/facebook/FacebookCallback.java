/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
