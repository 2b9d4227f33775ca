/*
 * Wraps the private SharedPreferences file of the given name, opened through the app-wide context;
 * each getPrefs call builds a new wrapper.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of the host app. */
public final class PrefsStore {
    public final SharedPreferences prefs;

    private PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsStore getPrefs(String name) {
        return new PrefsStore(AppGlobals.context().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
