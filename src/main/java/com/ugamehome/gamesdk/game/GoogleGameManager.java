/*
 * Keeps one GoogleApiClient, built with default sign-in options for the attached activity, plus
 * the signed-in account once onActivityResult sees a successful RC_SIGN_IN result. Every games
 * call goes through games(): with an account it gets a Games client, and without one it starts
 * sign-in and drops the call, so the caller must repeat it after signing in. GameHelper starts
 * sign-in and signs out with the outer instance's client and account fields. Screens opened for
 * games use RC_UI, which onActivityResult ignores.
 */
package com.ugamehome.gamesdk.game;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.quaveren.cmswat.baseapi.utils.L;

/**
 * Google sign-in and Play Games (achievements, leaderboards, capture overlay) for the activity
 * given to onCreate or setActivity. Sign-in answers in onActivityResult with RC_SIGN_IN.
 */
public class GoogleGameManager {
    public interface GoogleLoginCallback {
        void success();

        void fialed();

        void cancel();
    }

    /**
     * The only request code that onActivityResult acts on.
     */
    public static final int RC_SIGN_IN = 9001;
    public static final int RC_UI = 9002;
    private static final GoogleGameManager instance = new GoogleGameManager();
    public final GameHelper gameHelper = new GameHelper();
    private Activity activity;
    private GoogleApiClient client;
    private GoogleSignInAccount account;
    private GoogleLoginCallback loginCallback;

    public static GoogleGameManager getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        // A new client is built on each call, so setActivity also replaces the client that
        // GameHelper uses.
        client = new GoogleApiClient.Builder(activity).addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build();
    }

    public void setActivity(Activity activity) {
        onCreate(activity);
    }

    public void setGoogleLoginCallback(GoogleLoginCallback callback) {
        loginCallback = callback;
    }

    public class GameHelper {
        public void beginUserInitiatedSignIn() {
            activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(client), RC_SIGN_IN);
        }

        public void signOut() {
            Auth.GoogleSignInApi.signOut(client);
            account = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) return;
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // The account is replaced only when the result succeeds and the activity returned
        // RESULT_OK. Any other result leaves an earlier account in place, and that account decides
        // the callback below.
        if (result.isSuccess() && resultCode == Activity.RESULT_OK) account = result.getSignInAccount();
        if (loginCallback == null) return;
        // Cancel is checked before the account, so a cancelled sign-in reports cancel even when an
        // account is already held.
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.cancel();
        } else if (account != null) {
            loginCallback.success();
        } else {
            loginCallback.fialed();
        }
    }

    /** The signed-in player, null before sign-in. */
    public Player getPlay() {
        return account == null ? null : Games.getClient(activity, account).getCurrentPlayer();
    }

    /**
     * The games calls of the signed-in account; without one, sign-in starts from the attached
     * activity, if any, and null comes back.
     */
    private Games.Client games() {
        if (account != null) return Games.getClient(activity, account);
        L.g("not signed in to Google");
        if (activity == null) return null;
        // Dropping the callback means this implicit sign-in reports to no one, and a login
        // callback set earlier has to be set again.
        loginCallback = null;
        gameHelper.beginUserInitiatedSignIn();
        return null;
    }

    public void onOpenAchi() {
        Games.Client games = games();
        if (games != null) activity.startActivityForResult(games.getAchievementsIntent(), RC_UI);
    }

    public void onOpenLeaderboard(String leaderboardId) {
        Games.Client games = games();
        if (games != null) {
            // An empty id opens the list of all leaderboards. Any other id, such as "x", opens
            // that single board.
            activity.startActivityForResult(leaderboardId.isEmpty() ? games.getAllLeaderboardsIntent()
                    : games.getLeaderboardIntent(leaderboardId), RC_UI);
        }
    }

    public void onSubmitScore(String leaderboardId, long score) {
        Games.Client games = games();
        // The submit is fire-and-forget: no result is read here.
        if (games != null) games.submitScore(leaderboardId, score);
    }

    public void onUnlockAchi(String achievementId) {
        Games.Client games = games();
        if (games != null) games.unlock(achievementId);
    }

    public void startCaptureOver() {
        Games.Client games = games();
        if (games != null) activity.startActivityForResult(games.getCaptureOverlayIntent(), RC_UI);
    }
}
