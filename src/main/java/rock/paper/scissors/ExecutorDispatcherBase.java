package rock.paper.scissors;

import java.io.Closeable;
import kotlinx.coroutines.CoroutineDispatcher;

/** A kotlinx CoroutineDispatcher over threads of its own, which close() releases. */
public abstract class ExecutorDispatcherBase extends CoroutineDispatcher implements Closeable {
    /**
     * Does nothing here; subclasses that own threads override it to release them.
     */
    @Override
    public void close() {
    }
}
