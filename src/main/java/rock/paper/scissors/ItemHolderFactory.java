package rock.paper.scissors;

public final class ItemHolderFactory extends BaseHolderFactory {
    public final ArchiveActionListener holderFactory;

    public ItemHolderFactory(AdapterContext adapterContext, int i, ArchiveActionListener holderFactory) {
        super(adapterContext, i);
        this.holderFactory = holderFactory;
    }

    @Override
    public final ArchiveActionListener createHolder(Object obj) {
        return new ItemTask(this.holderFactory, obj, ((AdapterContext) this.context).typeAdapterFactory, 1);
    }

    /** Makes the holder of input; ItemHolderContinuation re-enters this call. */
    public final Object invoke(Object input, ResumeContinuation continuation) {
        return createHolder(input);
    }
}
