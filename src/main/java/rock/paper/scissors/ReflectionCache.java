/*
 * Looks up ScheduledThreadPoolExecutor's remove-on-cancel setter once, at class initialization, so
 * callers only test the cached handle for null.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Reflective handles looked up once. */
public final class ReflectionCache {
    /** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), or null when missing. */
    public static final Method removeOnCancelMethod = find();

    private ReflectionCache() {
    }

    private static Method find() {
        try {
            // getMethod finds only public methods; any Throwable from the lookup leaves the handle
            // null.
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
