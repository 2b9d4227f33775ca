package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The list differ behind ListAdapterBase: a submitted list is diffed against the shown one on a
 * background thread (ExecuteTask), then shown on the main thread (executor) with only the changed
 * rows told to the observer. A list submitted meanwhile wins over an older run.
 */
public final class TaskDatabase {
    /**
     * One daemon thread for every differ, so diffs run one at a time and never keep the process
     * alive.
     */
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "list-diff");
        thread.setDaemon(true);
        return thread;
    });

    /** The differ's settings: the item comparator and the thread diffs run on. */
    public static final class Provider {
        public final DiffCallbackBase comparator;
        public final Executor backgroundExecutor;

        public Provider(DiffCallbackBase comparator, Executor backgroundExecutor) {
            this.comparator = comparator;
            this.backgroundExecutor = backgroundExecutor;
        }
    }

    public final DataObserver observer;
    public final Provider provider;
    /** Main-thread executor the diff results are shown on. */
    public final Executor executor;
    public List list;
    public List currentList = Collections.emptyList();
    public int generation;

    public TaskDatabase(DataObserver observer, DiffCallbackBase comparator) {
        this.observer = observer;
        this.provider = new Provider(comparator, BACKGROUND);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts to the main looper, so results are shown on the main thread.
        this.executor = handler::post;
    }

    public void submitList(List newList, Runnable commitCallback) {
        // Bumped on every submit, early returns included, so a diff still running for an older
        // list is dropped when it ends.
        int runGeneration = ++generation;
        // The same instance needs no diff; a list changed in place goes unnoticed.
        if (newList == list) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        if (newList == null) {
            // list is non-null here, because null after null returns above; every row is removed.
            int count = list.size();
            list = null;
            currentList = Collections.emptyList();
            observer.onItemRangeRemoved(0, count);
            if (commitCallback != null) commitCallback.run();
            return;
        }
        // The first list needs no diff, so all its rows are inserted at once.
        if (list == null) {
            list = newList;
            currentList = Collections.unmodifiableList(newList);
            observer.onItemRangeInserted(0, newList.size());
            if (commitCallback != null) commitCallback.run();
            return;
        }
        DoneCallback done = commitCallback == null ? null : commitCallback::run;
        // Diffs against the list shown now; a later submit makes TaskRunnable drop this result.
        provider.backgroundExecutor.execute(new ExecuteTask(this, list, newList, runGeneration, done));
    }

    /** Shows newList and tells the observer what the diff found. */
    public void latchList(List newList, TaskFuture result, Runnable commitCallback) {
        list = newList;
        // A read-only view, not a copy, so later changes to newList show through.
        currentList = Collections.unmodifiableList(newList);
        // The lists are swapped before dispatch, so an observer reading the adapter already sees
        // the new list.
        result.dispatchTo(observer);
        if (commitCallback != null) commitCallback.run();
    }
}
