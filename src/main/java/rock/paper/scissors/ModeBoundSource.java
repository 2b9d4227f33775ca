/*
 * Loads an AsyncSource under an ExecutionMode and passes its outcome to callbacks, returning a
 * ResultSubscription whose disposed flag is read just before delivery.
 */
package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A source bound to an execution mode: subscribe loads it there and hands the value (or the
 * error) back on the main thread unless the subscription was disposed first.
 */
public final class ModeBoundSource {
    public final AsyncSource source;
    public final ExecutionMode mode;

    public ModeBoundSource(AsyncSource source, ExecutionMode mode) {
        this.source = source;
        this.mode = mode;
    }

    /**
     * At most one callback runs per call: onValue for a normal return, even a null one, and
     * onError for a thrown error; nothing runs if onError is null or the subscription is disposed
     * by then.
     */
    public ResultSubscription subscribe(Function1<Object, Unit> onValue, Function1<Throwable, Unit> onError) {
        ResultSubscription subscription = new ResultSubscription();
        Runnable load = () -> {
            Object value = null;
            Throwable error = null;
            try {
                value = source.load();
            } catch (Throwable t) {
                error = t;
            }
            Object result = value;
            Throwable failure = error;
            Runnable deliver = () -> {
                if (subscription.disposed) {
                    return;
                }
                if (failure == null) {
                    onValue.invoke(result);
                } else if (onError != null) {
                    onError.invoke(failure);
                }
            };
            // Mode 0 delivers inline on the loading thread; any other mode posts delivery to the
            // main looper.
            if (mode.mode == 0) {
                deliver.run();
            } else {
                new Handler(Looper.getMainLooper()).post(deliver);
            }
        };
        // In mode 0 the load and its delivery finish before subscribe returns, so disposal cannot
        // stop them; other modes load on a new thread.
        if (mode.mode == 0) {
            load.run();
        } else {
            new Thread(load, "certification").start();
        }
        return subscription;
    }
}
