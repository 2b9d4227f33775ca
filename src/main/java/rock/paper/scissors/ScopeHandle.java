package rock.paper.scissors;

import kotlinx.coroutines.CoroutineScope;

/** A kotlinx CoroutineScope as the flow owners take it. */
public interface ScopeHandle extends CoroutineScope {
}
