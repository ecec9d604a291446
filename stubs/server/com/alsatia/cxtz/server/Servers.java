// Replacement for the app's two servers: starts the HTTP one and the taxi one, and points the app at them.
package com.alsatia.cxtz.server;

/**
 * Starts both servers on free loopback ports and sets the JVM proxy (every HTTP host the app names goes to
 * {@link AppServer}) and {@code taxi.host}/{@code taxi.port} (read by the app's SocketHandlerThread).
 */
public class Servers {
    public final AppServer app;
    public final TaxiServer taxi;

    private Servers(AppServer app, TaxiServer taxi) {
        this.app = app;
        this.taxi = taxi;
    }

    public static Servers start() {
        AppServer app = AppServer.start();
        TaxiServer taxi = TaxiServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(app.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("taxi.host", "127.0.0.1");
        System.setProperty("taxi.port", String.valueOf(taxi.port()));
        return new Servers(app, taxi);
    }

    /** Stops both and removes the properties that point at them. */
    public void stop() {
        app.stop();
        taxi.stop();
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "http.nonProxyHosts", "taxi.host", "taxi.port"}) {
            System.clearProperty(key);
        }
    }
}
