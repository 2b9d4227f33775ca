package rock.paper.scissors;

/** A load under way. */
public final class LoadingState extends LoadState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
        super(false);
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
