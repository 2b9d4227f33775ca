package rock.paper.scissors;

/**
 * Base of the factories that make a holder (a callback) for a value, with the context they were
 * made for and their kind.
 */
public abstract class BaseHolderFactory {
    public final Object context;
    public final int kind;

    public BaseHolderFactory(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Each call makes a holder for one value, while the factory's context and kind stay the same.
     */
    public abstract Object createHolder(Object value);
}
