/*
 * Two-argument suspend step whose body only passes the resumed value to ResultChecks.checkFailure
 * and returns unit. invoke builds a fresh step via create and runs it.
 */
package rock.paper.scissors;

public final class SuspendStepImpl extends SuspendLambdaBase implements BinaryFunction {

    public SuspendStepImpl(ResumeContinuation resumeContinuation) {
        super(2, resumeContinuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Transform and p2 a ResumeContinuation, or the casts throw; create ignores
        // p1 anyway.
        SuspendStepImpl step = (SuspendStepImpl) create((Transform) p1, (ResumeContinuation) p2);
        UnitResult unit = UnitResult.INSTANCE;
        step.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultChecks.checkFailure(o);
        return UnitResult.INSTANCE;
    }

    @Override
    public final ResumeContinuation create(Object p1,
                                     ResumeContinuation resumeContinuation) {
        return new SuspendStepImpl(resumeContinuation);
    }
}
