/*
 * Runs the launch end to end: a local HTTP server serves stubs/config.json on port 8089, the
 * launcher is built, and the test waits up to ten seconds for the config to lead to a started
 * activity. Volley works on its own threads, so the wait keeps draining the main looper. It then
 * checks that MainActivity2 opened and that launchAdsEnabled was stored as "1"; the server is
 * stopped in finally, even when an assert fails.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmevel.podbuds.allmain.MainActivity2;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReadsServedConfigAndOpensMainActivity2() throws Exception {
        HttpServer server = ConfigServer.start(8089, Paths.get("stubs/config.json"));
        try {
            AppConfig activity = Robolectric.buildActivity(AppConfig.class).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            Intent[] next = new Intent[1];
            // Each getNextStartedActivity call removes the intent it returns, so it is kept in the
            // one-slot array, which the lambda can write to.
            Looping.idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null, 10000);
            assertEquals(MainActivity2.class.getName(), next[0].getComponent().getClassName());
            assertEquals("1", AppConfig.launchAdsEnabled);
        } finally {
            // A delay of 0 stops the server at once, freeing the port.
            server.stop(0);
        }
    }
}
