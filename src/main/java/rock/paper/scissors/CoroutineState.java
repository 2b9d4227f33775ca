package rock.paper.scissors;

/**
 * Continuation state of a suspend call.
 * result holds the value the call was resumed with.
 * label holds the suspension point; its sign bit marks a resumed call.
 */
public final class CoroutineState extends BaseCall {
    public SuspendTarget target;

    public Object result;

    public int label;

    /**
     * Stores the result, sets the sign bit of the label and calls back into the suspend function.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the suspension point in the low bits while marking the call
        // as resumed.
        this.label |= Integer.MIN_VALUE;

        return this.target.onSuspend(null, null, this);
    }

    public CoroutineState(SuspendTarget target, ResumeContinuation completion) {
        super(completion);
        this.target = target;
    }
}
