package rock.paper.scissors;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the launches (activity results, permission requests) waiting for their answers, and the
 * entries whose saved state is reset when the host is no longer saving state.
 */
public final class LaunchCoordinator {
    public Object host;
    public boolean stateSaved;
    public boolean stopped;
    /**
     * ArrayDeque keeps launches in the order they were added, oldest first.
     */
    public final ArrayDeque<Object> pendingLaunches = new ArrayDeque<>();
    public final Store store = new Store();

    public static final class Store {
        public final List<Object> entries = new ArrayList<>();

        public List<Object> getEntries() {
            // The live list, not a copy; changes to it show through.
            return entries;
        }

        /** Takes a pending launch's answer; no fragment here waits for one, so nothing is handed on. */
        public void resolvePending() {
        }
    }
}
