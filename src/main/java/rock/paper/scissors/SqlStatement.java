/*
 * Thin wrapper that forwards binding and execution to an Android SQLiteStatement unchanged.
 * Callers bind each parameter by its 1-based position, then run the update or delete.
 */
package rock.paper.scissors;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement whose parameters are bound by 1-based index.
 */
public final class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /**
     * Returns the number of rows changed, for example 0 when no row matches.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
