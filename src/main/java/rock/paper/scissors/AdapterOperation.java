package rock.paper.scissors;

/** Part of the TypeAdapterFactory contract. */
public interface AdapterOperation {
}
