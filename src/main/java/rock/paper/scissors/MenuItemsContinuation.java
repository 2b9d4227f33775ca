package rock.paper.scissors;

public final class MenuItemsContinuation extends BaseCall {
    public Object result;
    public int label;
    public final MenuItemsSuspendLambda owner;

    public MenuItemsContinuation(MenuItemsSuspendLambda owner, ResumeContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed, so apply can tell a resumed call from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        // Passes null because the input is not needed on resume; the stored result and label carry
        // the state.
        return this.owner.apply(null, this);
    }
}
