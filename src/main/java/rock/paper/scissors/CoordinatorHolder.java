package rock.paper.scissors;

/** Holds the coordinator whose state CertificationResult.resetAll resets. */
public final class CoordinatorHolder {
    /**
     * Set once at construction.
     */
    public final LaunchCoordinator sink;

    public CoordinatorHolder(LaunchCoordinator sink) {
        this.sink = sink;
    }
}
