package rock.paper.scissors;

/** Where a source is loaded: 0 on the calling thread, any other value on a worker thread. */
public final class ExecutionMode {
    /**
     * Only 0 means the calling thread; negatives also go to a worker.
     */
    public final int mode;

    public ExecutionMode(int mode) {
        this.mode = mode;
    }
}
