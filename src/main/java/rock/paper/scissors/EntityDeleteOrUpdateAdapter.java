package rock.paper.scissors;

/**
 * Runs one DELETE or UPDATE statement for an entity: the subclass gives the SQL and binds the
 * entity's values.
 */
public abstract class EntityDeleteOrUpdateAdapter {
    public final DatabaseHandle db;

    public EntityDeleteOrUpdateAdapter(DatabaseHandle db, int flags) {
        this.db = db;
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    /** Returns the number of rows changed. */
    public final int handle(Object entity) {
        // A new statement is compiled on every call; nothing is cached between entities.
        SqlStatement statement = db.getWriter().compileStatement(createQuery());
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            // In finally, so the statement is released even when bind or the update throws.
            statement.statement.close();
        }
    }
}
