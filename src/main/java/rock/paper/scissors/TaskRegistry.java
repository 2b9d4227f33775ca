package rock.paper.scissors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TaskRegistry {
    /**
     * Pending entries
     */
    public final ArrayList pending = new ArrayList();

    /**
     * Map of active tasks
     */
    public final HashMap tasks = new HashMap();

    /**
     * Cancels every task and returns a new, empty list
     */
    public final ArrayList drainAll() {
        // The returned list is always new and empty; tasks stays unchanged and the list is never
        // filled from it.
        ArrayList locals = new ArrayList();
        // Cancel all jobs
        for (Object job : tasks.values()) {
            ItemIdUtil.cancel(job);
        }
        return locals;
    }

    /**
     * Cancels all tasks without clearing references
     */
    public final void cancelAll() {
        // Iterate and cancel each job
        for (Object job : tasks.values()) {
            // Entries stay in tasks after cancelling, so calling this twice cancels the same jobs
            // again.
            ItemIdUtil.cancel(job);
        }
    }

    /**
     * Returns a snapshot of the pending entries
     */
    public final List snapshot() {
        // The empty check reads pending outside the lock, so an entry added concurrently can be
        // missed.
        if (pending.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (pending) {
            // The copy is taken under the pending lock, so callers may change it without touching
            // pending.
            return new ArrayList(pending);
        }
    }
}
