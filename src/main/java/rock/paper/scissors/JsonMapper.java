package rock.paper.scissors;

/** The Moshi that ServiceFactory kind 21 builds for the HTTP converters. */
public final class JsonMapper extends Moshi {
    /**
     * Adds nothing to Moshi; the builder's factories decide its adapters.
     */
    public JsonMapper(JsonMapperBuilder builder) {
        super(builder);
    }
}
