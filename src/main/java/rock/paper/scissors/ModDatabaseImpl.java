package rock.paper.scissors;

/**
 * The database's type converters (SaveStateEnum is stored by ordinal).
 */
public final class ModDatabaseImpl {
}
