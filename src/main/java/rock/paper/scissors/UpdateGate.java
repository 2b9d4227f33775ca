package rock.paper.scissors;

/** Shared by the update checks of a run: once one starts the download, the others skip. */
public final class UpdateGate {
    /**
     * Starts false, so the first check to run goes ahead.
     */
    public boolean skip;
}
