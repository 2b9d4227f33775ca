/*
 * Resumes a suspended call on ItemHolderFactory: invokeSuspend stores the delivered result, flags
 * label, then re-enters owner.invoke passing this same continuation.
 */
package rock.paper.scissors;

public final class ItemHolderContinuation extends BaseCall {
    public Object result;
    public int label;
    public CollectorContext context;
    public final ItemHolderFactory owner; // instance whose suspending call this continuation resumes

    public ItemHolderContinuation(ItemHolderFactory owner, ActionContext completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in only the sign bit leaves label's lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
