/*
 * Unchecked exception that adds nothing beyond what RuntimeException provides.
 */
package rock.paper.scissors;

public final class PlayerModException extends RuntimeException {
}
