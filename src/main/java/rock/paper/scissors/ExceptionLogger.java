package rock.paper.scissors;

import java.util.concurrent.ThreadFactory;

/** Reports an exception that ended a pool thread, naming the factory the thread came from. */
public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final ThreadFactory factory;

    public ExceptionLogger(ThreadFactory factory) {
        this.factory = factory;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // Reports only; the thread still ends once this returns, and the factory is named through
        // its toString.
        System.err.println("Uncaught exception in " + thread.getName() + " (" + factory + ")");
        error.printStackTrace();
    }
}
