/*
 * Holds one resumption of the owner's suspending call: invokeSuspend stores the incoming result,
 * marks the label and re-enters owner.invoke with this object.
 */
package rock.paper.scissors;

public final class CoroutineStep extends BaseCall {

    public int label;
    public Object result;
    public Transform transform;
    public final Delegate owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, keeping the label's other bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }

    public CoroutineStep(Delegate owner, ResumeContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
