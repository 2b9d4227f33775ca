/*
 * Callback that takes a loaded CertificationResult, pulls a state out of its delegate and passes
 * it to the session's onState, returning Unit for Kotlin callers.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a loaded real-name result to its session (kind 7: a state query answer). */
public final class SessionAction implements Function1<Object, Unit> {
    public final CertificationSession session;
    public final int kind;

    public SessionAction(CertificationSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        Object value = ((CertificationResult) result).delegate;
        // The delegate is either a CertificationStatus, whose state is passed on, or a
        // CertificationState itself. Any other type makes the cast throw.
        session.onState(value instanceof CertificationStatus ? ((CertificationStatus) value).state
                : (CertificationState) value);
        return Unit.INSTANCE;
    }
}
