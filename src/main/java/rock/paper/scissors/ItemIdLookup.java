package rock.paper.scissors;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/** The shared Gson (ServiceFactory.GSON) and its adapters by type. */
public final class ItemIdLookup {
    private static ItemIdLookup instance;

    public final Gson gson;
    /** Gson's own lenient default: off. */
    public final boolean defaultLenient = false;

    private ItemIdLookup(Gson gson) {
        this.gson = gson;
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized ItemIdLookup gson() {
        if (instance == null) instance = new ItemIdLookup(new Gson());
        return instance;
    }

    public Adapter adapterFor(TypeKey key) {
        // A new wrapper on each call; Gson caches the adapter itself.
        return new Adapter(gson.getAdapter(TypeToken.get(key.type)));
    }

    /** A Gson TypeAdapter that reads from a JsonTokenReader. */
    public static final class Adapter {
        public final TypeAdapter<?> delegate;

        Adapter(TypeAdapter<?> delegate) {
            this.delegate = delegate;
        }

        public Object read(JsonTokenReader reader) throws IOException {
            // Reads straight from the wrapped Gson reader, so that reader's lenient setting
            // applies.
            return delegate.read(reader.delegate);
        }
    }
}
