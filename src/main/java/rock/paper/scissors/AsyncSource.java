package rock.paper.scissors;

/** A source whose value is loaded on demand (see ModeBoundSource for where it runs). */
public abstract class AsyncSource {
    /**
     * Whatever load throws is passed out to its caller; nothing here catches it.
     */
    public abstract Object load() throws Exception;
}
