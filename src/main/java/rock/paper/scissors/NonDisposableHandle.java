/*
 * Stateless handle that reports no parent, never accepts a child's cancellation and ignores
 * disposal, for callers that need a ChildHandle or DisposableHandle but have nothing to release.
 */
package rock.paper.scissors;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * No-operation [DisposableHandle].
 */
public final class NonDisposableHandle implements ChildHandle, DisposableHandle {
    /**
     * Shared single instance; with no state, one object serves every caller.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    /**
     * There is no parent.
     *
     * @return always {@code null}
     */
    @Override
    public final Job getParent() {
        return null;
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    /**
     * Does nothing.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
