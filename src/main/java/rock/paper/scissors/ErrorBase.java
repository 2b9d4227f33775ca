package rock.paper.scissors;

/**
 * An error shown on a mod item, tied to the mod's id: the row's state while no download runs.
 */
public abstract class ErrorBase extends ConnectionStateBase {
    public abstract String getId();

    @Override
    public Task getTask() {
        // Always throws, so callers must check the state before asking it for a task.
        throw new IllegalStateException("no download for " + getId());
    }
}
