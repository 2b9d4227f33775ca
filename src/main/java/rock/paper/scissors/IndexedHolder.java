package rock.paper.scissors;

/** The running index of the values passed on so far. */
public final class IndexedHolder {
    /**
     * Starts at 0, Java's default for an int field.
     */
    public int index;
}
