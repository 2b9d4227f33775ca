package rock.paper.scissors;

/** A key of a Lookup. */
public final class LookupKey {
    public final String name;

    public LookupKey(String name) {
        this.name = name;
    }
}
