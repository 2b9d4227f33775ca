package rock.paper.scissors;

/** The names an adapter selects by index; wraps Moshi's JsonReader.Options. */
public final class JsonReaderOptions {
    public final com.squareup.moshi.JsonReader.Options delegate;

    private JsonReaderOptions(com.squareup.moshi.JsonReader.Options delegate) {
        this.delegate = delegate;
    }

    public static JsonReaderOptions of(String... names) {
        // The names are prepared here once, so one instance serves many reads.
        return new JsonReaderOptions(com.squareup.moshi.JsonReader.Options.of(names));
    }
}
