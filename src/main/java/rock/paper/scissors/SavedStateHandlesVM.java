package rock.paper.scissors;

import java.util.LinkedHashMap;
import java.util.Map;

/** View model keeping the saved-state handles of its owner by key. */
public final class SavedStateHandlesVM {
    /**
     * LinkedHashMap keeps keys in the order they were first added.
     */
    public final Map<String, Object> handles = new LinkedHashMap<>();
}
