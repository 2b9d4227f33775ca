/*
 * Makes non-daemon threads with normal priority and an ExceptionLogger handler, naming them from a
 * per-factory prefix and a running count.
 */
package rock.paper.scissors;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong
        implements ThreadFactory {
   public static final AtomicInteger poolCounter = new AtomicInteger(1);
   public final String namePrefix;
   public final int priority;

   public NamedThreadFactory(String name) {
      // Each factory takes the next global pool number; the second factory built with "io" gets
      // the prefix "io-pool-2-thread-".
      name = name + "-pool-" + poolCounter.getAndIncrement() + "-thread-";
      this.namePrefix = name;
      this.priority = Thread.NORM_PRIORITY;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // The inherited AtomicLong starts at 0, so the first thread's name ends in "-thread-0".
      String threadName = this.namePrefix + this.getAndIncrement();
      Thread thread = new WorkerThread(runnable, threadName);
      // Non-daemon threads keep the JVM alive until they end.
      thread.setDaemon(false);
      ExceptionLogger handler = new ExceptionLogger(this);
      thread.setUncaughtExceptionHandler(handler);
      thread.setPriority(this.priority);
      return thread;
   }
}
