package rock.paper.scissors;

/** A task bound to the continuation it serves; it runs only while that continuation is active. */
public abstract class BaseTask {
    public final Object delegate;
    public final AdapterContext ctx;

    public BaseTask(Object delegate, AdapterContext ctx) {
        this.delegate = delegate;
        this.ctx = ctx;
    }

    /** Whether the task may run: its continuation is still waiting. */
    public boolean tryExecute() {
        // This only reports whether ctx is active; the caller runs dispatchEvent itself.
        return ctx.isActive();
    }

    public abstract void dispatchEvent();
}
