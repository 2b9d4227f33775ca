package rock.paper.scissors;

/** What an ItemHolderFactory makes for an item: invoking it hands the item to the listener. */
public final class ItemTask implements ArchiveActionListener {
    public final ArchiveActionListener listener;
    public final Object item;
    public final TypeAdapterFactory factory;
    public final int kind;

    public ItemTask(ArchiveActionListener listener, Object item, TypeAdapterFactory factory, int kind) {
        this.listener = listener;
        this.item = item;
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        return listener.invoke(item);
    }
}
