/*
 * Holds the default Host, which is read once from DefaultHostProvider.host during class
 * initialization.
 */
package rock.paper.scissors;

public abstract class ScheduleDefaults {
    public static final Host defaultValue;

    static {
        DefaultHostProvider host = DefaultHostProvider.host;
        Checks.checkSize(3, host);
        defaultValue = host;
    }
}
