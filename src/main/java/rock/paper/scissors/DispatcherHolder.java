package rock.paper.scissors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher that takes tasks an executor rejected: kotlinx's IO dispatcher. */
public final class DispatcherHolder {
    public static final CoroutineDispatcher fallback = Dispatchers.getIO();

    private DispatcherHolder() {
    }
}
