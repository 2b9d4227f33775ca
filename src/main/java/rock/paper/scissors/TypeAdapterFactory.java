package rock.paper.scissors;

/**
 * Describes, applies, binds and chains adapters keyed by AdapterKey.
 */
public interface TypeAdapterFactory {
    AdapterEntry describe(AdapterKey key);

    Object adapt(Object initial, AdapterOperation operation);

    TypeAdapterFactory bind(AdapterKey key);

    TypeAdapterFactory wrap(TypeAdapterFactory typeAdapterFactory);
}
