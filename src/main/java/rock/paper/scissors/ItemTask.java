package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;

/** What an ItemHolderFactory makes for an item: invoking it hands the item to the listener. */
public final class ItemTask implements ArchiveActionListener {
    public final ArchiveActionListener listener;
    public final Object item;
    public final CoroutineContext context;
    public final int kind;

    public ItemTask(ArchiveActionListener listener, Object item, CoroutineContext context, int kind) {
        this.listener = listener;
        this.item = item;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        // Hands over the stored item and ignores the input argument.
        return listener.invoke(item);
    }
}
