/*
 * Makes one Gson when the class loads and returns that same instance on every getInstance call.
 */
package rock.paper.scissors;

import com.google.gson.Gson;

/** The shared Gson instance. */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
