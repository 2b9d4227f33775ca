package rock.paper.scissors;

/** Marks a closed channel. */
public abstract class Closed {
}
