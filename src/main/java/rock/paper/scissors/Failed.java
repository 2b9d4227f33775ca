package rock.paper.scissors;

/** A load that failed, with its error. */
public final class Failed extends LoadState {
    public final Throwable error;

    public Failed(Throwable error) {
        super(false);
        this.error = error;
    }
}
