package rock.paper.scissors;

/** A value a suspended call keeps across its suspension. */
public interface CallHandler {
}
