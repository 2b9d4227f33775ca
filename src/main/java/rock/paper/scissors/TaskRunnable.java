package rock.paper.scissors;

/**
 * Main-thread end of a diff run: shows the task's new list with the computed diff, unless a newer
 * list was submitted meanwhile. Kind 3 is the only kind the differ posts.
 */
public final class TaskRunnable implements Runnable {
    public final ExecuteTask task;
    public final int kind;
    public final TaskFuture result;

    public TaskRunnable(ExecuteTask task, int kind, TaskFuture result) {
        this.task = task;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        TaskDatabase differ = task.differ;
        // A newer submitList changed generation, so this result, its list and its callback are
        // dropped.
        if (differ.generation == task.generation) {
            differ.latchList(task.newList, result, task.onDone);
        }
    }
}
