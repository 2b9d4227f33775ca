package rock.paper.scissors;

/** Callbacks of a view's state. */
public interface StateCallbacks {
}
