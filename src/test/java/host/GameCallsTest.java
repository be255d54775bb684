/*
 * Each test logs in through HostTest.loggedIn, then calls the current activity's public platform
 * methods by name with "call" lines. It checks the report for log lines, toasts and opened
 * intents. Network state and installed apps are changed through Robolectric shadows partway
 * through a test to steer later calls.
 */
package host;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

/** The game's calls into the platform layer once a player is logged in. */
public class GameCallsTest extends HostTest {
    @Test
    public void microphoneIsReportedToTheGame() throws Exception {
        loggedIn();
        assertHas(run("call PlatformGetMicrophone"), "Unity: YaYa.micPrmOn()");
    }

    @Test
    public void facebookConnectHandsTheIdToTheGame() throws Exception {
        loggedIn();
        assertHas(run("call PlatFormFacebookConnect"),
                "Facebook: login [email, user_friends]", "Unity: SDK.fbid(", "toast: Connection successful");
    }

    @Test
    public void facebookConnectWithoutNetworkHandsNoIdOn() throws Exception {
        loggedIn();
        // A null active network makes the device look offline. The graph request is still logged,
        // but no id reaches the game.
        shadowOf((ConnectivityManager) host.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String out = run("call PlatFormFacebookConnect");
        assertHas(out, "Facebook: graph /me/ids_for_business");
        assertFalse(out.contains("SDK.fbid("));
    }

    @Test
    public void facebookScreensWithoutThenWithTheFacebookApp() throws Exception {
        loggedIn();
        // Without the Facebook app, both the like and fan page calls open the page as a browser
        // VIEW intent.
        String page = "opened android.intent.action.VIEW https://www.facebook.com/game.example";
        assertHas(run("call PlatFormFbLike"), page);
        assertHas(run("call PlatFormOpenFacebookFansPage"), page);
        assertHas(run("call PlatFormFbInvite"), "toast: Facebook cannot show this request.");
        // The image path is relative to the working directory the tests run in.
        String sharePicture = "call PlatformShareND src/main/res/mipmap-mdpi/logo_me.png";
        // Before the Facebook app is installed, a picture share logs no share line.
        assertFalse(run(sharePicture).contains("Facebook: share"));
        // Installing the app during the test changes what the following invite and share calls
        // see.
        StartApp.install(host.current(), "com.facebook.katana");
        assertHas(run("call PlatFormFbInvite"), "Facebook: invite https://fb.me/game.example https://game.example/invite.png");
        assertHas(run(sharePicture), "Facebook: share photos 1");
        assertHas(run("call PlatFormFbShare {\"title\":\"t\",\"desc\":\"d\",\"link\":\"https://game.example\"}"),
                "Facebook: share link t | d | https://game.example");
        // JSON without a "link" produces no share line.
        assertFalse(run("call PlatFormFbShare {\"title\":\"t\",\"desc\":\"d\"}").contains("Facebook: share"));
    }

    @Test
    public void googleGamesNeedASignInThenTakeScoresAndAchievements() throws Exception {
        loggedIn();
        String score = "call PlatFormGoogleGameUpdateLeaderboardScore {\"leaderboardID\":\"headshot\",\"score\":1.234}";
        // Before Google sign-in, the score call is dropped and starts sign-in instead.
        assertFalse(run(score).contains("submitScore"));
        assertHas(run("call PlatFormGoogleGameOpenAchievements"), "opened com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // Answers the waiting sign-in intent with RESULT_OK and an account name, which sets the
        // signed-in account.
        run("result ok player@example.com");
        // Expects the id "headshot" to arrive as leaderboard_new_i and the score 1.234 as 123.
        assertHas(run(score), "Google: submitScore leaderboard_new_i 123");
        // A score of 0.004 leads to no submitScore line.
        assertFalse(run("call PlatFormGoogleGameUpdateLeaderboardScore {\"leaderboardID\":\"x\",\"score\":0.004}")
                .contains("submitScore"));
        assertHas(run("call PlatFormGoogleGameUnlockAchievements 10001"), "Google: unlock achievement_leveling_up_i");
        // A non-empty id still opens the SHOW_LEADERBOARDS screen.
        assertHas(run("call PlatFormGoogleGameOpenLeaderboard x"), "opened com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        loggedIn();
        assertHas(run("call PlatFormRate"),
                "opened android.intent.action.VIEW market://details?id=com.quaveren.csmwat.unity.me");
    }
}
