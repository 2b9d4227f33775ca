package rock.paper.scissors;

/** Thrown when the game center app is not installed. */
public final class AppNotInstalledException extends Exception {
}
