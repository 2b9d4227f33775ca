package rock.paper.scissors;

/** A named thread running one task. */
public class WorkerThread extends Thread {
    public WorkerThread(Runnable task, String name) {
        // The name shows in thread dumps; start works only once per thread.
        super(task, name);
    }
}
