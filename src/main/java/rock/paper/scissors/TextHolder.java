package rock.paper.scissors;

/** Holder of a list row as its layout params see it: the row's position in the last layout. */
public class TextHolder {
    /** -1 until the row is laid out. */
    public int layoutPosition = -1;

    public final int getLayoutPosition() {
        // Still -1 if the row was never laid out; check before using it as an index.
        return layoutPosition;
    }
}
