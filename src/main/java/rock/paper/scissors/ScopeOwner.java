package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A kotlinx CoroutineScope whose context is named getDelegateContext here. */
public interface ScopeOwner extends CoroutineScope {
    CoroutineContext getDelegateContext();

    /**
     * Implementors supply only getDelegateContext, and the scope's context is always that one.
     */
    @Override
    default CoroutineContext getCoroutineContext() {
        return getDelegateContext();
    }
}
