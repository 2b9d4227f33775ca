package rock.paper.scissors;

import com.squareup.moshi.JsonDataException;

/** The errors and marker the generated adapters use; Moshi's internal Util does the work. */
public final class Util {
    /** kotlin.jvm.internal.DefaultConstructorMarker, the last parameter of a defaults constructor. */
    public static final Class<?> DEFAULT_CONSTRUCTOR_MARKER = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER;

    private Util() {
    }

    /** Error for a required key absent from the JSON object. */
    public static JsonDataException missingProperty(String propertyName, String jsonName, JsonReader reader) {
        // Moshi reads through the wrapped delegate, so the error carries its JSON path.
        return com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader.delegate);
    }

    /** Error for a JSON null given to a non-null property. */
    public static JsonDataException unexpectedNull(String propertyName, String jsonName, JsonReader reader) {
        return com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader.delegate);
    }

    /** Throws thrown unchanged, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable propagates unchanged; the
        // return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
