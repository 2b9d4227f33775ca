/*
 * Wraps a writable SQLiteDatabase and hands out its compiled statements, each wrapped as an
 * SqlStatement.
 */
package rock.paper.scissors;

import android.database.sqlite.SQLiteDatabase;

/**
 * The writable side of an open database.
 */
public final class WriteHandle {
    public final SQLiteDatabase database;

    public WriteHandle(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Each call compiles the SQL anew, and it must be a single statement.
     */
    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(database.compileStatement(sql));
    }
}
