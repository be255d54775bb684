/*
 * Stand-in for Google Play services (a sign-in and games service, not rebuilt here), called
 * members only. Sign-in answers through an activity result; games calls are logged under the tag
 * "Google".
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static Client getClient(Activity activity, GoogleSignInAccount account) {
        return new Client(account);
    }

    /** The players, achievements, leaderboards and videos calls of the signed-in account. */
    public static class Client {
        private final GoogleSignInAccount account;

        Client(GoogleSignInAccount account) {
            this.account = account;
        }

        /** Each account has its own player, numbered from its address. */
        public Player getCurrentPlayer() {
            return new Player("g" + Integer.toHexString(account.getEmail().hashCode()));
        }

        public void unlock(String achievementId) {
            Log.i("Google", "unlock " + achievementId);
        }

        public void submitScore(String leaderboardId, long score) {
            Log.i("Google", "submitScore " + leaderboardId + " " + score);
        }

        public Intent getAchievementsIntent() {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        public Intent getAllLeaderboardsIntent() {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        public Intent getLeaderboardIntent(String leaderboardId) {
            return getAllLeaderboardsIntent().putExtra("leaderboardId", leaderboardId);
        }

        public Intent getCaptureOverlayIntent() {
            return new Intent("com.google.android.gms.games.SHOW_CAPTURE_OVERLAY");
        }
    }
}
