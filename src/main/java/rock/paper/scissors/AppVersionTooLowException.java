package rock.paper.scissors;

/** Thrown when the installed game center is older than version 534. */
public final class AppVersionTooLowException extends Exception {
}
