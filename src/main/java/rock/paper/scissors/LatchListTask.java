package rock.paper.scissors;

/**
 * Main-thread end of a diff run: shows the task's new list with the computed diff, unless a newer
 * list was submitted meanwhile. Kind 3 is the only kind the differ posts.
 */
public final class LatchListTask implements Runnable {
    public final DiffTask task;
    public final int kind;
    public final DiffResult result;

    public LatchListTask(DiffTask task, int kind, DiffResult result) {
        this.task = task;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        AsyncListDiffer differ = task.differ;
        if (differ.generation == task.generation) {
            differ.latchList(task.newList, result, task.onDone);
        }
    }
}
