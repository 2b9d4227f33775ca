package rock.paper.scissors;

public final class ResumeContinuation4 extends BaseCall {
    public Object pendingValue;
    public ScopeOwner2 scope;
    public int flags;
    public CallHandler resultHolder;
    public final ScopeOwner2 owner;

    public ResumeContinuation4(ScopeOwner2 owner, ActionContext context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        pendingValue = value;
        // Sets the sign bit of flags before handing this back to owner with the stored value.
        flags |= Integer.MIN_VALUE;
        return owner.resumeWith(null, this);
    }
}
