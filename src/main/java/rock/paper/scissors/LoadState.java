package rock.paper.scissors;

/**
 * State of a load: NotLoading, LoadingState (under way) or LoadedState (done, with its value).
 */
public abstract class LoadState {
    public final boolean endOfPaginationReached;

    protected LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }
}
