package rock.paper.scissors;

import java.util.List;

/** The shared empty read-only list (Kotlin's emptyList()). */
public final class Lists {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private Lists() {
    }
}
