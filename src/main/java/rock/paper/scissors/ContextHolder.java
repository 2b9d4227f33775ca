package rock.paper.scissors;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A lazy holder: the factory runs on the first get(), and that same value is returned afterwards.
 */
public class ContextHolder implements Lazy<Object> {
    /**
     * A private marker, so a factory that returns null is still run only once.
     */
    private static final Object UNSET = new Object();
    private Function0<?> factory;
    private Object value = UNSET;

    public ContextHolder(Function0<?> factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object getValue() {
        if (value == UNSET) {
            value = factory.invoke();
            // Drops the factory after its one run, so whatever it captured can be collected.
            factory = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return value != UNSET;
    }

    public Object get() {
        return getValue();
    }
}
