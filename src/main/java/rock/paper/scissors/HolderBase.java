package rock.paper.scissors;

/** Base of a holder; keeps the object it holds (HolderPlaceholder holds none). */
public abstract class HolderBase {
    public final Object held;

    /**
     * Set once here; the final field means the held object is never replaced.
     */
    protected HolderBase(Object held) {
        this.held = held;
    }
}
