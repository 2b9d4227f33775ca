package rock.paper.scissors;

/** What a suspended collect call keeps across its suspension. */
public interface CollectorContext {
}
