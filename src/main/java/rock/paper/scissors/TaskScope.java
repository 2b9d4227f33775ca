/*
 * Holds one CoroutineContext fixed at construction and returns it as the delegate context;
 * toString prints it in kotlinx's CoroutineScope form.
 */
package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;

/** A kotlinx CoroutineScope over a fixed context. */
public class TaskScope implements ScopeOwner, ScopeHandle {
    public final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getDelegateContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}
