/*
 * Socket adapter that accepts an SSLSocket only when Conscrypt support is available and the socket
 * is a Conscrypt socket.
 */
package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapter {
    @Override
    public final boolean isSupported(final SSLSocket socket) {
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketPlatformDelegate create(final SSLSocket socket) {
        // The socket argument is not read, and each call returns a new delegate.
        return new ConscryptSocketPlatform();
    }
}
