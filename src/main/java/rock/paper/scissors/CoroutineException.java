package rock.paper.scissors;

/** Thrown when a start mode matches no known branch. */
public final class CoroutineException extends RuntimeException {
    /**
     * Carries no message and no cause.
     */
    public CoroutineException() {
        super();
    }
}
