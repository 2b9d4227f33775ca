/*
 * Builds a linked chain of steps that runs only on subscribe, giving either the final value or the
 * first thrown error to its callback.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A small pipeline: each map adds a step; subscribe runs the steps in order from a null start. */
public class RootChain {
    private final RootChain parent;
    private final Function1<Object, Object> step;

    public RootChain() {
        this(null, null);
    }

    private RootChain(RootChain parent, Function1<Object, Object> step) {
        this.parent = parent;
        this.step = step;
    }

    public RootChain map(Function1<Object, Object> next) {
        return new RootChain(this, next);
    }

    private Object run() {
        // Recurses to the root first, so steps run oldest to newest from a null start: new
        // RootChain().map(a).map(b) yields b(a(null)).
        return parent == null ? null : step.invoke(parent.run());
    }

    public void subscribe(Function1<Object, Unit> onValue, Function1<Throwable, Unit> onError) {
        Object value;
        try {
            value = run();
        } catch (Throwable error) {
            onError.invoke(error);
            return;
        }
        // onValue is called outside the try, so an exception it throws propagates instead of
        // reaching onError.
        onValue.invoke(value);
    }
}
