package rock.paper.scissors;

/** A real-name sync setup; retry runs the sync again. */
public final class CertificationConfig {
    public final Runnable onRetry;

    public CertificationConfig(Runnable onRetry) {
        this.onRetry = onRetry;
    }

    public void retry() {
        onRetry.run();
    }
}
