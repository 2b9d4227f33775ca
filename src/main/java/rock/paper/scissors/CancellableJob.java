package rock.paper.scissors;

import kotlinx.coroutines.Job;

/** A kotlinx Job, asked whether it counts as cancelled for a given cause. */
public interface CancellableJob extends Job {
    /**
     * The default ignores cause and answers as the Job does.
     */
    default boolean isCancelled(Throwable cause) {
        return isCancelled();
    }
}
