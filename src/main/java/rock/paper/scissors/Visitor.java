package rock.paper.scissors;

/** Visits the leaf a choice leads to. */
public interface Visitor {
    /**
     * The only visit method; other node kinds get no callback here.
     */
    void visitLeaf(Leaf leaf);
}
