/*
 * Checks whether an SSLSocket is handled and creates the platform delegate for it.
 */
package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean isSupported(SSLSocket sslSocket);

    SocketPlatformDelegate create(SSLSocket sslSocket);
}
