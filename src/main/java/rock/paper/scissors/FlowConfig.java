/*
 * Holds DEFAULT_CONCURRENCY, read once when the class loads from the kotlinx flow concurrency
 * property.
 */
package rock.paper.scissors;

public abstract class FlowConfig {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = ConnectionStateBase.readIntProperty("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
