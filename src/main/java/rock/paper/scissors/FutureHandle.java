/*
 * One Future is exposed both as a kotlinx cancellation callback and as a DisposableHandle, and
 * either path cancels it.
 */
package rock.paper.scissors;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/** Cancels a scheduled future when its continuation is cancelled or the handle disposed. */
public final class FutureHandle implements Function1<Throwable, Unit>, DisposableHandle {
    public final int kind;
    public final Future<?> future;

    public FutureHandle(int kind, Future<?> future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // The cause is ignored, and false means a task already running is not interrupted; only
        // one not yet started is stopped.
        future.cancel(false);
        return Unit.INSTANCE;
    }

    @Override
    public void dispose() {
        future.cancel(false);
    }
}
