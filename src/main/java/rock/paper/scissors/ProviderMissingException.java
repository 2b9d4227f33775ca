package rock.paper.scissors;

/** Thrown when the real-name service's provider does not answer. */
public final class ProviderMissingException extends Exception {
}
