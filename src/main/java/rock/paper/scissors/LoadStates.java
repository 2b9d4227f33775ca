package rock.paper.scissors;

/**
 * The load state of a list as its listeners get it.
 */
public final class LoadStates {
    /** The state of a list that is being refreshed. */
    public static final LoadState refreshing = LoadingState.INSTANCE;

    public final LoadState loadState;

    public LoadStates(LoadState loadState) {
        this.loadState = loadState;
    }
}
