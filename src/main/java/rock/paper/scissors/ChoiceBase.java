package rock.paper.scissors;

/** A choice within a Scope: its key and the leaf it leads to. */
public abstract class ChoiceBase {
    public abstract Scope getOwner();

    public abstract long getKey();

    /**
     * Which visit method runs is decided by the subclass.
     */
    public abstract void accept(Visitor visitor);
}
