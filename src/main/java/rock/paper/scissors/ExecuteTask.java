package rock.paper.scissors;

import java.util.List;

public final class ExecuteTask implements Runnable {
    public final TaskDatabase differ;
    public final List newList;
    public final int generation;
    public final Runnable onDone;
    public final List oldList;

    public ExecuteTask(TaskDatabase differ, List oldList, List newList, int generation, DoneCallback doneCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.onDone = doneCallback;
    }

    @Override
    public final void run() {
        // Diffs the old list against the new one here, off the main thread,
        // and queues the result with tag 3 on the differ's main-thread executor.
        TaskFuture result = TaskFuture.calculate(new ListDiffCallback(new ListPair(this.oldList, this.newList, this.differ)));
        this.differ.executor.execute(new TaskRunnable(this, 3, result));
    }
}
