package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import server.ApiServer;

/**
 * Runs the app's server stand-in for one test and points the app at it (system property
 * pad.api.url, read by ApiConfig).
 */
public class ServerRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start();
        System.setProperty("pad.api.url", server.getBaseUrl());
    }

    @Override
    protected void after() {
        // Lets what the test's last click posted run (ButterKnife re-enables clicks that way), so
        // it isn't lost when Robolectric resets the main looper for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("pad.api.url");
        server.stop();
    }
}
