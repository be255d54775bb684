package host;

import com.quaveren.csmwat.unity.me.start.SplashActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the stand-in game server and the app on Robolectric (the Android host here), opens the
 * launcher and then runs typed lines from standard input (see Host). -Dgms=false starts a device
 * without Google Play services, -Dfacebook=true one with the Facebook app; -Dport picks the
 * server's port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(Integer.getInteger("port", 0));
        System.setProperty("nd.server", "http://localhost:" + server.port());
        Host host = new Host();
        System.out.print(host.launch(SplashActivity.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                System.out.print(host.exec(line));
            } catch (Exception e) {
                System.out.println("failed: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
        server.stop();
    }
}
