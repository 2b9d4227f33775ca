/*
 * Holds the state of a suspended ScopeCall. On resume it stores the value, sets the sign bit of
 * flags and reenters the owner's resumeWith with itself.
 */
package rock.paper.scissors;

public final class ScopeCallContinuation extends BaseCall {
    public Object pendingValue;
    public ScopeCall scope;
    public int flags;
    public CallHandler resultHolder;
    public final ScopeCall owner;

    public ScopeCallContinuation(ScopeCall owner, ActionContext completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        pendingValue = value;
        flags |= Integer.MIN_VALUE;
        return owner.resumeWith(null, this);
    }
}
