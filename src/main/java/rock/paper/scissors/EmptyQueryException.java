/*
 * Checked exception that carries no message, cause or fields of its own.
 */
package rock.paper.scissors;

public final class EmptyQueryException extends Exception {}
