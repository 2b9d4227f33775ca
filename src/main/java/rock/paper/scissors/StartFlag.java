package rock.paper.scissors;

/** Whether START was already sent to a collector. */
public final class StartFlag {
    /**
     * Starts false, so a new collector has not yet had START.
     */
    public boolean started;
}
