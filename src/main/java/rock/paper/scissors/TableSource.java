/*
 * Stores table names; subclasses decide how bindTables uses the given Set.
 */
package rock.paper.scissors;

import java.util.Set;

public abstract class TableSource {
    public final String[] tables;

    public TableSource(String[] tables) {
        this.tables = tables;
    }

    public abstract void bindTables(Set set);
}
