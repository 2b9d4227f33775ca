package rock.paper.scissors;

/** Answers the value stored for a key, or null. */
public interface Lookup {
    Object lookup(Object key);
}
