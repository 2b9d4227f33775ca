/*
 * A Closed state that carries the throwable behind the close. Two instances are equal when
 * Checks.areEqual matches their causes, and a null cause hashes to 0.
 */
package rock.paper.scissors;

public final class ClosedWithCause extends Closed {
    public final Throwable cause;

    public ClosedWithCause(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ClosedWithCause) && Checks.areEqual(this.cause, ((ClosedWithCause) other).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
