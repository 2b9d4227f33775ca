package rock.paper.scissors;

/**
 * DEFAULT is matched by identity; no other object equals it.
 */
public final class ItemKinds {
    /** The options entry without a kind. */
    public static final Object DEFAULT = new Object();

    private ItemKinds() {
    }
}
