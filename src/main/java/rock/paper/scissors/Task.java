package rock.paper.scissors;

/** A unit of work a connection state or a download names; its steps run on its scheduler. */
public interface Task {
    default TaskScheduler getScheduler() {
        // All tasks share one single-thread scheduler unless they override this, so their steps
        // run one at a time.
        return TaskScheduler.SHARED;
    }

    /** Handles an input of the work (as a download's listener: each state of the download). */
    default Object execute(ActionInput input, ResumeContinuation continuation) {
        // The default ignores input; continuation may be null, as report passes it.
        return kotlin.Unit.INSTANCE;
    }
}
