package rock.paper.scissors;

/** A node that a CompositeNode can hold. */
public abstract class ChildNode {
}
