package support;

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
        System.clearProperty("pad.api.url");
        server.stop();
    }
}
