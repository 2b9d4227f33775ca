package rock.paper.scissors;

/** Where a real-name state came from: the cache, a fast sync or a full sync with the service. */
public enum CertificationSource {
    CACHE, FAST_SYNC, SYNC
}
