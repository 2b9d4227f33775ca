/*
 * Wraps another JSON adapter and, for a single call, changes a flag on the underlying Moshi reader
 * or writer, then restores the previous value. A mode with no effect in one direction leaves that
 * direction as it was: mode 0 changes nothing when reading, and mode 2 changes nothing when
 * writing.
 */
package rock.paper.scissors;

/**
 * A JSON adapter that switches one reader/writer flag around its delegate: mode 0 writes nulls,
 * mode 1 reads and writes leniently, mode 2 fails on unknown names.
 */
public final class ConverterWrapper extends JsonAdapter<Object> {
    public final JsonAdapter<Object> delegate;
    public final int mode;

    public ConverterWrapper(JsonAdapter delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    @Override
    public Object fromJson(JsonReader reader) {
        com.squareup.moshi.JsonReader r = reader.delegate;
        // Both flags are saved before any change, so the finally block can put the reader back as
        // the caller had it, even when the delegate throws.
        boolean lenient = r.isLenient();
        boolean failOnUnknown = r.failOnUnknown();
        if (mode == 1) r.setLenient(true);
        if (mode == 2) r.setFailOnUnknown(true);
        try {
            return delegate.fromJson(reader);
        } finally {
            r.setLenient(lenient);
            r.setFailOnUnknown(failOnUnknown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        com.squareup.moshi.JsonWriter w = writer.delegate;
        boolean lenient = w.isLenient();
        boolean serializeNulls = w.getSerializeNulls();
        if (mode == 0) w.setSerializeNulls(true);
        if (mode == 1) w.setLenient(true);
        try {
            delegate.toJson(writer, value);
        } finally {
            // Restoring in finally keeps a shared writer from staying lenient, or from writing
            // nulls, for values written after this one.
            w.setLenient(lenient);
            w.setSerializeNulls(serializeNulls);
        }
    }
}
