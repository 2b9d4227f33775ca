package rock.paper.scissors;

/** Task modes of the Scheduler: DEFAULT marks non-blocking work. */
public final class TaskModes {
    /**
     * Zero, so a mode field left unset counts as non-blocking.
     */
    public static final int DEFAULT = 0;
    public static final int BLOCKING = 1;

    private TaskModes() {
    }
}
