package rock.paper.scissors;

import android.database.sqlite.SQLiteDatabase;

/** Holds the open database of a helper once it is opened. */
public final class DatabaseRefHolder {
    /**
     * Null until the helper's onOpen sets it, unless given at construction.
     */
    public SQLiteDatabase db;

    /** kind is the merged class's selector and is not used. */
    public DatabaseRefHolder(int kind, SQLiteDatabase db) {
        this.db = db;
    }
}
