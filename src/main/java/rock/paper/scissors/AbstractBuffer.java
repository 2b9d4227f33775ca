package rock.paper.scissors;

/** A buffer that can be emptied. */
public abstract class AbstractBuffer {
    public abstract void clear();
}
