package rock.paper.scissors;

import java.util.HashMap;
import java.util.Map;

/** Keeps view models by key for as long as it lives (a ViewModelStoreOwner). */
public class StoreOwner {
    /**
     * Keys are unique; putting a model under an existing key replaces the old one.
     */
    public final Map<String, Object> store = new HashMap<>();
}
