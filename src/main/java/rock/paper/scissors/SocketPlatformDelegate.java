/*
 * Platform TLS hooks that configure a socket for a hostname and protocol list and read back the
 * protocol it selected.
 */
package rock.paper.scissors;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatformDelegate {
    void configureTls(SSLSocket socket, String hostname, List protocols);

    boolean isAvailable();

    boolean isSupported(SSLSocket socket);

    String selectProtocol(SSLSocket socket);
}
