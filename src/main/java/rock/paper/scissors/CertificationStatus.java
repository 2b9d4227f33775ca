package rock.paper.scissors;

/** A state and where it came from. */
public final class CertificationStatus {
    public final CertificationSource source;
    public final CertificationState state;

    public CertificationStatus(CertificationSource source, CertificationState state) {
        this.source = source;
        this.state = state;
    }
}
