package rock.paper.scissors;

public final class ContinuationWrapper extends BaseCall {
    public Object result;
    public int label;
    public final MenuItemsSuspendLambda owner;

    public ContinuationWrapper(MenuItemsSuspendLambda owner, ResumeContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // rock.paper.scissors.BaseCall
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so apply can tell it apart from a
        // first call with a fresh wrapper.
        this.label |= Integer.MIN_VALUE;
        // Re-enters apply with this wrapper carrying the stored result and label.
        return this.owner.apply(null, this);
    }
}
