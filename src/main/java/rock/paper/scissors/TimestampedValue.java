/*
 * Creates a ValueBase holding 0 and the current time in milliseconds.
 */
package rock.paper.scissors;

public final class TimestampedValue
extends ValueBase {
    public TimestampedValue() {
        super(0, System.currentTimeMillis());
    }
}
