package host;

import static org.junit.Assert.assertTrue;

import com.quaveren.csmwat.unity.me.pay.GooglePay;
import com.quaveren.csmwat.unity.me.start.SplashActivity;

import com.ugamehome.gamesdk.game.GoogleGameManager;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app on the start's host against the stand-in game server, as the start does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public abstract class HostTest {
    protected GameServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        server = new GameServer(0);
        System.setProperty("nd.server", "http://localhost:" + server.port());
        GoogleGameManager.getInstance().gameHelper.signOut();
        ReflectionHelpers.setField(GooglePay.get(), "mHelper", null); // as in a new process
        host = new Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the lines and gives all that came back. */
    protected String run(String... lines) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.exec(line));
        return out.toString();
    }

    /** Through the consent dialog to the login screen. */
    protected String toLogin() throws Exception {
        return host.launch(SplashActivity.class) + run("dialog ok");
    }

    /** Registers a new account and logs in with it. */
    protected String loggedIn() throws Exception {
        return toLogin() + run("click btn_register", "grant", "click ugamefun_login_button");
    }

    protected static void assertHas(String out, String... parts) {
        for (String part : parts) assertTrue("expected \"" + part + "\" in:\n" + out, out.contains(part));
    }
}
