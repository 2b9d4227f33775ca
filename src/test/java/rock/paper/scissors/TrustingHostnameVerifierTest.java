/*
 * Checks that TrustingHostnameVerifier answers by asking the JVM's default HTTPS hostname
 * verifier. Also checks that the Conscrypt adapter factory, and the delegate it builds, both
 * refuse a plain JDK socket.
 */
package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TrustingHostnameVerifierTest {
    @Test
    public void defersToThePlatformVerifier() {
        HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
        List<String> asked = new ArrayList<>();
        // ArrayList.add returns true, so every host is recorded and only names ending in
        // ".example" pass.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> asked.add(host) && host.endsWith(".example"));
        try {
            assertTrue(TrustingHostnameVerifier.INSTANCE.verify(null, "mods.example", null));
            assertFalse(TrustingHostnameVerifier.INSTANCE.verify(null, "other.test", null));
            assertEquals(List.of("mods.example", "other.test"), asked);
        } finally {
            // Puts the global default back so later tests see the usual verifier again.
            HttpsURLConnection.setDefaultHostnameVerifier(previous);
        }
    }

    @Test
    public void conscryptAdapterTakesOnlyConscryptSockets() throws Exception {
        // A socket from the default JDK context is not a Conscrypt one, so no protocol can be
        // selected on it.
        SSLSocket jdkSocket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        SocketAdapter factory = new ConscryptSocketAdapterFactory();
        assertFalse(factory.isSupported(jdkSocket));
        SocketPlatformDelegate platform = factory.create(jdkSocket);
        assertFalse(platform.isSupported(jdkSocket));
        assertNull(platform.selectProtocol(jdkSocket));
        jdkSocket.close();
    }
}
