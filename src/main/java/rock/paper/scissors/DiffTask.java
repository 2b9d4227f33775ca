package rock.paper.scissors;

import java.util.List;

public final class DiffTask implements Runnable {
    public final AsyncListDiffer differ;
    public final List newList;
    public final int generation;
    public final Runnable onDone;
    public final List oldList;

    public DiffTask(AsyncListDiffer differ, List oldList, List newList, int generation, DoneCallback doneCallback) {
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
        DiffResult result = DiffResult.calculate(new ListDiffCallback(new ListPair(this.oldList, this.newList, this.differ)));
        this.differ.executor.execute(new LatchListTask(this, 3, result));
    }
}
