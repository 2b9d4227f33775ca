/*
 * Opens a SQLite database whose version and create/upgrade steps come from a config callback. Each
 * opened database is recorded in a shared holder.
 */
package rock.paper.scissors;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLiteOpenHelper that hands schema work to a config callback and keeps the open database. */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final DatabaseRefHolder ref;
    public final OpenHelperConfig.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, DatabaseRefHolder ref, OpenHelperConfig.Callback callback, boolean allowDataLossOnRecovery) {
        // A null cursor factory selects the platform default. SQLiteOpenHelper compares
        // callback.version with the stored version to choose between onCreate and onUpgrade.
        super(context, name, null, callback.version);
        this.ref = ref;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // onOpen runs after any create or upgrade, so ref.db is set only once the schema work has
        // finished.
        ref.db = db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
