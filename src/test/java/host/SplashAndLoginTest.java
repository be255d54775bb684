/*
 * Robolectric tests drive the splash and login screens through text commands and check the host's
 * transcript: the activity on top, toasts, dialogs, server requests, and the calls handed to Unity
 * and AppsFlyer. Most tests start at the login screen through toLogin; the first builds on
 * loggedIn instead. Several commands can go into one run call, so their output is checked
 * together.
 */
package host;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.support.design.widget.TextInputLayout;

import com.quaveren.csmwat.unity.me.R;
import com.quaveren.csmwat.unity.me.MEApp;
import com.quaveren.csmwat.unity.me.start.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

public class SplashAndLoginTest extends HostTest {
    @Test
    public void registerAndLoginHandUidToUnityAndRememberAccount() throws Exception {
        String out = loggedIn();
        assertHas(out, "-> {\"result\":0,\"uname\":\"g1000000\"", "Server: /login/login_normal.php {\"gameid\":\"62\",\"username\":\"g1000000\"",
                "AppsFlyer: af_Android_login_success {channel=Guest, uid=100000}", "Unity: SDK.login(100000||-1)", "activity: MainActivity3");
        // Switching account must reopen the login screen with the guest name just registered
        // already filled in, which the next two lines read back.
        assertHas(run("switch"), "activity: MELoginActivity");
        TextInputLayout user = host.current().findViewById(R.id.ugamefun_login_username);
        assertEquals("g1000000", user.getEditText().getText().toString());
    }

    @Test
    public void refusedConsentClosesSplash() throws Exception {
        assertHas(host.launch(SplashActivity.class) + run("dialog cancel"), "activity: none");
    }

    @Test
    public void afterConsentPermissionsAreAskedThriceThenSettingsOffered() throws Exception {
        toLogin();
        assertHas(host.launch(SplashActivity.class), "activity: PermissionActivity");
        String out = run("deny", "deny", "deny");
        assertHas(out, "dialog: Permissions were refused. Please allow them in the app settings.");
    }

    @Test
    public void onApi23PermissionsAreAskedBeforeTheMainScreen() throws Exception {
        toLogin();
        // SDK_INT is forced to 23 through reflection, so this launch takes the runtime-permission
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertHas(host.launch(SplashActivity.class), "activity: PermissionActivity");
    }

    @Test
    public void loginErrorsAreToldAndKeepLoginScreen() throws Exception {
        toLogin();
        assertHas(run("click ugamefun_login_button"), "toast: Please enter your username");
        assertHas(run("type ugamefun_login_username nobody", "type ugamefun_login_password x", "click ugamefun_login_button"),
                "toast: This username does not exist", "activity: MELoginActivity");
        // Registering a fresh guest and then logging in with a wrong password must get result 8
        // from the server and leave the login screen open.
        assertHas(run("click btn_register", "grant", "type ugamefun_login_password x", "click ugamefun_login_button"),
                "-> {\"result\":8}", "toast: Wrong password", "activity: MELoginActivity");
    }

    @Test
    public void facebookLoginHandsIdAndTokenOnChannelTwo() throws Exception {
        toLogin();
        String out = run("click facebook_login_button");
        // The Unity login call ends in "|2)", the channel number the test name gives for Facebook;
        // Google ends in "||1)" and a guest in "||-1)".
        assertHas(out, "channel=Facebook", "|2)", "activity: MainActivity3");
    }

    @Test
    public void googleLoginCancelledThenSignedIn() throws Exception {
        toLogin();
        assertHas(run("click btn_ggamelogin", "result cancel"), "opened com.google.android.gms.auth.GOOGLE_SIGN_IN", "toast: Login canceled",
                "activity: MELoginActivity");
        String out = run("click btn_ggamelogin", "result ok player@example.com");
        assertHas(out, "channel=Google", "||1)", "activity: MainActivity3");
    }

    /**
     * Runs with MEApp as the application, the setup in which the test expects Google Play services
     * to be missing.
     */
    @Test
    @Config(application = MEApp.class)
    public void withoutGooglePlayServicesGoogleLoginIsRefusedAndMainActivity2HandsLoginOnOnce() throws Exception {
        toLogin();
        assertHas(run("click btn_ggamelogin"), "toast: Google Play services are not available on this device.");
        run("click facebook_login_button");
        String out = run("switch", "click facebook_login_button");
        assertHas(out, "activity: MainActivity2");
        // Splitting on "Unity: SDK.login(" gives one more piece than there are matches, so 2 means
        // the login after the switch reached Unity exactly once.
        assertEquals(2, out.split("Unity: SDK.login\\(").length);
    }
}
