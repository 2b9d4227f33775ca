package rock.paper.scissors;

public final class ItemHolderFactory extends BaseHolderFactory {
    public final ArchiveActionListener holderFactory;

    public ItemHolderFactory(AdapterContext adapterContext, int i, ArchiveActionListener holderFactory) {
        super(adapterContext, i);
        this.holderFactory = holderFactory;
    }

    @Override
    public final ArchiveActionListener createHolder(Object obj) {
        return new ItemHolder(this.holderFactory, obj, ((AdapterContext) this.context).typeAdapterFactory, 1);
    }
}
