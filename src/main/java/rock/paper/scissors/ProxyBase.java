package rock.paper.scissors;

/** Base of a proxy; keeps the object it stands for (ProxyPlaceholder stands for none). */
public abstract class ProxyBase {
    public final Object target;

    protected ProxyBase(Object target) {
        // Final, so a proxy can't be pointed at another object after construction.
        this.target = target;
    }
}
