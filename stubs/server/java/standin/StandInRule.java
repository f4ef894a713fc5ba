package standin;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;

/**
 * JUnit rule for tests that need the outside servers: starts a {@link StandInServer} on a free
 * port and points the JVM's http and https proxy at it for the test, then stops it and restores
 * the settings.
 *
 *     @Rule public final StandInRule standIn = new StandInRule();
 *     ... standIn.server().endpoint(ReportEndpoint.class).rows("table") ...
 */
public final class StandInRule extends ExternalResource {

    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final Map<String, String> saved = new HashMap<>();
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        for (String name : PROPERTIES) {
            saved.put(name, System.getProperty(name));
            System.setProperty(name, name.endsWith("Host") ? "127.0.0.1" : String.valueOf(server.port()));
        }
    }

    @Override
    protected void after() {
        server.stop();
        for (String name : PROPERTIES) {
            if (saved.get(name) == null) {
                System.clearProperty(name);
            } else {
                System.setProperty(name, saved.get(name));
            }
        }
    }

    public StandInServer server() {
        return server;
    }
}
