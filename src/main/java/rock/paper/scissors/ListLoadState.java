package rock.paper.scissors;

/** A list screen's current load state. */
public final class ListLoadState {
    public final LoadState state;

    public ListLoadState(LoadState state) {
        this.state = state;
    }
}
