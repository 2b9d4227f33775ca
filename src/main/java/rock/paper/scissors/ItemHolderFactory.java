/*
 * Builds item holders: each one is an ItemTask that pairs the stored listener and the given item
 * with the call context from the AdapterContext, with a fixed final argument of 1.
 */
package rock.paper.scissors;

public final class ItemHolderFactory extends BaseHolderFactory {
    public final ArchiveActionListener listener;

    public ItemHolderFactory(AdapterContext adapterContext, int kind, ArchiveActionListener listener) {
        super(adapterContext, kind);
        this.listener = listener;
    }

    @Override
    public final ArchiveActionListener createHolder(Object item) {
        // The cast expects the base class's context to be an AdapterContext, which is the type the
        // constructor hands to super.
        return new ItemTask(this.listener, item, ((AdapterContext) this.context).callContext, 1);
    }

    /** Makes the holder of input; ItemHolderContinuation re-enters this call. */
    public final Object invoke(Object input, ResumeContinuation continuation) {
        return createHolder(input);
    }
}
