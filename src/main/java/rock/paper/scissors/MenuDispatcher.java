package rock.paper.scissors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The bridge to the game's side (AppGlobals.nativeBridge): a scope for work the plug-in starts for
 * the game, and the host's ids read once from the host config.
 */
public final class MenuDispatcher implements CoroutineScope {
    public static final Lazy<String> gameId = LazyKt.lazy(() -> ServiceFactory.GAME_ID.readStringConfig());
    public static final Lazy<String> nbId = LazyKt.lazy(() -> ServiceFactory.NB_ID.readStringConfig());
    public static final Lazy<String> pid = LazyKt.lazy(() -> ServiceFactory.PKG_ID.readStringConfig());
    public static final Lazy<String> pkgVersion = LazyKt.lazy(() -> ServiceFactory.PKG_VERSION.readStringConfig());

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
