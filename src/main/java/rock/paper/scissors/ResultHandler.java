package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * A completion handler of a job: installed with invokeOnCompletion, it gets the job's failure
 * through resumeWith.
 */
public abstract class ResultHandler implements Function1<Throwable, Unit> {
    private Job job;

    /** Installs this handler on job. */
    public final void install(Job job) {
        this.job = job;
        // job is stored before installing, because invokeOnCompletion runs this at once if the job
        // is already done.
        job.invokeOnCompletion(this);
    }

    public final Job getContext() {
        return job;
    }

    public abstract void handleException(Throwable failure);

    public abstract Object resumeWith(Object result);

    @Override
    public final Unit invoke(Throwable cause) {
        // The cause is null on normal completion, so resumeWith receives null then.
        resumeWith(cause);
        return Unit.INSTANCE;
    }
}
