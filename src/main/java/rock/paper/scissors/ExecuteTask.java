package rock.paper.scissors;

import java.util.List;

public final class ExecuteTask implements Runnable {
    public final TaskDatabase database;
    public final List entries;
    public final int mode;
    public final Runnable onDone;
    public final List pending;

    public ExecuteTask(TaskDatabase taskDatabase, List pending, List entries, int mode, DoneCallback doneCallback) {
        this.database = taskDatabase;
        this.pending = pending;
        this.entries = entries;
        this.mode = mode;
        this.onDone = doneCallback;
    }

    @Override
    public final void run() {
        // Diffs the old list (pending) against the new one (entries) here, off the main thread,
        // and queues the result with tag 3 on the database's main-thread executor.
        TaskFuture wrap = TaskFuture.wrap(new ListDiffCallback(new ListPair(this.pending, this.entries, this.database)));
        this.database.executor.execute(new TaskRunnable(this, 3, wrap));
    }
}
