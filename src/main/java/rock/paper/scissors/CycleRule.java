package rock.paper.scissors;

import java.util.List;

/** The days a TimeRangeRule repeats on: days of the month and weekday rules (ModCategory entries). */
public final class CycleRule {
    /**
     * Raw lists, so their element types are not checked here.
     */
    public List days;
    public List weekdays;

    /** The arguments are a Kotlin default-argument mask and marker: every field starts null. */
    public CycleRule(int defaults, Object marker) {
    }
}
