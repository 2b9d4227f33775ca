package rock.paper.scissors;

/** An entry of a GrowableAtomicArray. */
public interface Element {
}
