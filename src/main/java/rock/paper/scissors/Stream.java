/*
 * Defers loading: each read calls the source's load again and passes on its result or its
 * exception.
 */
package rock.paper.scissors;

/** An opened source, loaded when asked. */
public final class Stream {
    public final CertificationSourceBase source;

    public Stream(CertificationSourceBase source) {
        this.source = source;
    }

    public CertificationResult read() throws Exception {
        return source.load();
    }
}
