package rock.paper.scissors;

/**
 * Task that dispatches an event to its owner once the base execution succeeds.
 */
public final class GuardedTask extends BaseTask {

    public final ArchiveActionListener owner;

    public GuardedTask(Object delegate, AdapterContext ctx, ArchiveActionListener owner) {
        super(delegate, ctx);
        this.owner = owner;
    }

    @Override
    public final boolean tryExecute() {
        // The event is dispatched only when the base execution reports success.
        if (!super.tryExecute()) {
            return false;
        }
        dispatchEvent();
        return true;
    }

    @Override
    public final void dispatchEvent() {
        ConnectionStateBase.dispatch(owner, delegate, ctx.callContext);
    }
}
