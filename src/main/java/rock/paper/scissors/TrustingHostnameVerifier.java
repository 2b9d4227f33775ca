/*
 * Conscrypt hostname verifier, shared through one INSTANCE, that ignores the certificate array and
 * passes only hostname and session to the platform's default HttpsURLConnection verifier.
 */
package rock.paper.scissors;

import org.conscrypt.ConscryptHostnameVerifier;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustingHostnameVerifier implements ConscryptHostnameVerifier {

    public static final TrustingHostnameVerifier INSTANCE = new TrustingHostnameVerifier();

    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        // 握手时交由平台默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
