package rock.paper.scissors;

public final class ContinuationWrapper extends BaseCall {
    public Object result;
    public int state;
    public final MenuItemsSuspendLambda owner;

    public ContinuationWrapper(MenuItemsSuspendLambda menuItemsSuspendLambda, ResumeContinuation resumeContinuation) {
        super(resumeContinuation);
        this.owner = menuItemsSuspendLambda;
    }

    @Override // rock.paper.scissors.BaseCall
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so apply can tell it apart from a
        // first call with a fresh wrapper.
        this.state |= Integer.MIN_VALUE;
        // Re-enters apply with this wrapper carrying the stored result and state.
        return this.owner.apply(null, this);
    }
}
