package rock.paper.scissors;

/** Measures children's edges along one axis (RecyclerView's ViewBoundsCheck.Callback). */
public interface BoundsCallback {
}
