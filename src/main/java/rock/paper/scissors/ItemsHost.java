package rock.paper.scissors;

import java.security.cert.CertPath;

/** Holds the peer's certificate chain of a connection. */
public class ItemsHost {
    /**
     * Null until a connection's chain is stored.
     */
    public CertPath certPath;
}
