/*
 * Configures and reads TLS settings only on sockets that Conscrypt recognises; any other socket is
 * left unchanged and yields a null protocol. configureTls turns on session tickets and sets the
 * application protocols from the given list, and selectProtocol reads back the protocol the socket
 * negotiated.
 */
package rock.paper.scissors;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/** TLS hooks for Conscrypt sockets: session tickets and ALPN protocols. */
public final class ConscryptSocketPlatform implements SocketPlatformDelegate {
    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) {
        if (!isSupported(socket)) {
            return;
        }
        Conscrypt.setUseSessionTickets(socket, true);
        // Each list element becomes text through String.valueOf, kept in list order.
        String[] names = new String[protocols.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(protocols.get(i));
        }
        Conscrypt.setApplicationProtocols(socket, names);
    }

    @Override
    public boolean isAvailable() {
        return ConscryptSupport.isAvailable();
    }

    @Override
    public boolean isSupported(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public String selectProtocol(SSLSocket socket) {
        return isSupported(socket) ? Conscrypt.getApplicationProtocol(socket) : null;
    }
}
