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
        // run does no work itself: it wraps a ListDiffCallback over this task and queues it with
        // tag 3 on the database's executor.
        TaskFuture wrap = ConnectionStateBase.wrap(new ListDiffCallback(this));
        this.database.executor.execute(new TaskRunnable(this, 3, wrap));
    }
}
