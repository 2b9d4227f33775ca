/*
 * A ChoiceBase that wraps either a Leaf or another ChoiceBase. The kind tag records which one, and
 * key lookups and visitor calls are sent to the leaf or passed on to the nested choice.
 */
package rock.paper.scissors;

public final class ChoiceEntry extends ChoiceBase {
    public final Scope owner;
    public final Object value;
    public final int kind;
    private static final int KIND_LEAF = 0;
    public ChoiceEntry(Scope owner, Leaf value) {
        this.kind = KIND_LEAF;
        this.owner = owner;
        this.value = value;
    }
    public ChoiceEntry(ChoiceBase value, Scope owner) {
        this.kind = KIND_NESTED;
        this.value = value;
        this.owner = owner;
    }
    private static final int KIND_NESTED = 1;
    @Override public final Scope getOwner() {
        return owner;
    }
    @Override public final long getKey() {
        // A leaf supplies its own value as the key, while a nested entry asks the wrapped choice
        // for its key.
        switch (kind) {
            case KIND_LEAF:
                return ((Leaf) value).getValue();
            default:
                return ((ChoiceBase) value).getKey();
        }
    }
    @Override public final void accept(Visitor visitor) {
        switch (kind) {
            case KIND_LEAF: visitor.visitLeaf((Leaf) value); break;
            default: ((ChoiceBase) value).accept(visitor); break;
        }
    }
}
