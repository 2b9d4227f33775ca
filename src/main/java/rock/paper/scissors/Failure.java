/*
 * Error result wrapping a non-null Throwable. Its equality, hash code and string form all come
 * from that throwable alone.
 */
package rock.paper.scissors;

public final class Failure extends ResultBase {

    public final Throwable throwable;

    public Failure(Throwable throwable) {
        // Rejecting null here lets hashCode call throwable.hashCode without a null check.
        Checks.checkNotNull(throwable, "throwable");
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        // Two failures are equal when their throwables are equal.
        return Checks.areEqual(this.throwable, ((Failure) obj).throwable);
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(throwable=" + this.throwable + ')';
    }
}
