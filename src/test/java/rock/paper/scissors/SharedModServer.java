package rock.paper.scissors;

import com.solvoza.mod.stub.ModServer;

/**
 * One loopback mod server for the player-mod tests of a test run: ApiClient builds its API once,
 * so the base URL it reads must stay served.
 */
final class SharedModServer {
    private static ModServer server;

    private SharedModServer() {
    }

    /**
     * Synchronized, so concurrent first calls start only one server and set the property once.
     */
    static synchronized String baseUrl() throws Exception {
        if (server == null) {
            server = ModServer.start(0);
            System.setProperty(ApiConstants.BASE_URL_SETTING, server.baseUrl());
        }
        return server.baseUrl();
    }
}
