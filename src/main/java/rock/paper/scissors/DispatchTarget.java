package rock.paper.scissors;

/** A dispatch target over its owner. */
public final class DispatchTarget {
    /**
     * Final, so a target never changes its owner after construction.
     */
    public final DispatchOwner owner;

    public DispatchTarget(DispatchOwner owner) {
        this.owner = owner;
    }
}
