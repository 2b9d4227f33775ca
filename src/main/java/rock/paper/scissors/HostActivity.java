package rock.paper.scissors;

/** A list screen's current load state. */
public final class HostActivity {
    /**
     * Set once at construction; a changed state needs a new instance.
     */
    public final LoadState state;

    public HostActivity(LoadState state) {
        this.state = state;
    }
}
