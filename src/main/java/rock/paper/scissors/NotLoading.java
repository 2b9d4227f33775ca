/*
 * A load state that is not loading and carries only whether the end of pagination was reached.
 * Equality, hashing and toString all depend on that one flag, and two shared constants cover both
 * values.
 */
package rock.paper.scissors;

public final class NotLoading extends LoadState {
    @Override
    public final boolean equals(Object other) {
        if (other instanceof NotLoading) {
            if (this.endOfPaginationReached == ((NotLoading) other).endOfPaginationReached) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return endOfPaginationReached ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + endOfPaginationReached + ")";
    }

    public static final NotLoading REACHED_END = new NotLoading(true);
    public static final NotLoading NOT_REACHED_END = new NotLoading(false);

    public NotLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    protected NotLoading() {
        super(false);
    }
}
