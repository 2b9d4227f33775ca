package rock.paper.scissors;

/** An incomplete job state: whether it is active, and the handler list it holds. */
public interface EnableFlag {
    /**
     * False once the job is no longer active.
     */
    boolean isEnabled();

    QueueBase self();
}
