/*
 * Unchecked exception that adds no fields, message or constructors of its own.
 */
package rock.paper.scissors;

public final class ScheduleException extends RuntimeException {}
