package rock.paper.scissors;

/** Head of a job's list of handlers; subclasses say whether the list is active. */
public abstract class QueueBase {
}
