package rock.paper.scissors;

/** How far a list entry's view was dragged from its place. */
public final class ViewEntryState {
    /**
     * Stored as given; negative offsets are not rejected.
     */
    public final int offsetX;
    public final int offsetY;

    public ViewEntryState(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
