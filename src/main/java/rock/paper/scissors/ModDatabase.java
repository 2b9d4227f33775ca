package rock.paper.scissors;

/**
 * Base of the mod database: holds its type converters.
 */
public abstract class ModDatabase {
    public final Object converters = new ModDatabaseImpl();
}
