package rock.paper.scissors;

import kotlin.jvm.functions.Function1;

/** One-argument callback; the named methods are what callers use for the same invoke. */
public interface ArchiveActionListener extends Function1<Object, Object> {
    /**
     * Both default methods drop invoke's return value.
     */
    default void onItemClick(Object item) {
        invoke(item);
    }

    default void onRequest(Object input) {
        invoke(input);
    }
}
