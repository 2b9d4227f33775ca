package rock.paper.scissors;

/** A value with the time (ms) it was taken. */
public abstract class ValueBase {
    public final long value;
    /**
     * Milliseconds; stored as given, with no range check.
     */
    public final long timestamp;

    protected ValueBase(long value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
