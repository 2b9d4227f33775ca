package rock.paper.scissors;

/**
 * Tells a list differ whether two items are the same entry and whether their shown content is
 * the same.
 */
public abstract class DiffCallbackBase {
    /**
     * True for the same entry even when its content has changed.
     */
    public abstract boolean isSameItem(Object oldItem, Object newItem);

    public abstract boolean isSameContent(Object oldItem, Object newItem);

    public static void checkNotNullParameter(Object value, String name) {
        // Forwards to Checks.
        Checks.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        return Checks.areEqual(a, b);
    }
}
