package rock.paper.scissors;

/** Receiver of UiActionHandler's IOException case; the flag records that a write failed. */
public class WriteErrorHolder {
    /**
     * Starts false; nothing here resets it once a write fails.
     */
    public boolean writeFailed;
}
