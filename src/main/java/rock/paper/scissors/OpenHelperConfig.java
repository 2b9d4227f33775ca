/*
 * Bundles what is needed to open an SQLite database: the context, the file name, the version with
 * its schema callbacks, and two options fixed at construction. Only writeAheadLoggingEnabled can
 * change later; it starts false, so a caller that wants it sets it after constructing the config.
 */
package rock.paper.scissors;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** What an SQLite open helper is built from: file, version callbacks and options. */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;

    public OpenHelperConfig(Context context, String name, Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    /** Creates and upgrades the schema of one database version. */
    public abstract static class Callback {
        /**
         * The schema version this callback creates and upgrades to.
         */
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
