package rock.paper.scissors;

public abstract class FlowConfig {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = 0;
        // Reads the property with default 16, accepting only values from 1 to Integer.MAX_VALUE.
        ConnectionStateBase.readIntProperty("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
