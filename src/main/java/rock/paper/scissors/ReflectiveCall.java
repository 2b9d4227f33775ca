/*
 * Callable that runs one reflective call chosen by kind: kind 0 builds an instance through a
 * Constructor, and any other kind invokes a static Method with the type and Object.class as its
 * arguments.
 */
package rock.paper.scissors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class ReflectiveCall implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final Class type;

    public ReflectiveCall(Object target, Class type, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object call() {
        try {
            int kind = this.kind;
            Object target = this.target;
            if (kind != 0) {
                // The null receiver means the method must be static.
                return ((Method) target).invoke(null, this.type, Object.class);
            }
            // A null argument array counts as no arguments, so the constructor must take none.
            return ((Constructor) target).newInstance(null);
        } catch (Throwable thrown) {
            // Reflection exceptions are rethrown as they are, unwrapped and undeclared.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Both branches return the type's class name.
        switch (this.kind) {
            case 0:
                return this.type.getName();
            default:
                return this.type.getName();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
