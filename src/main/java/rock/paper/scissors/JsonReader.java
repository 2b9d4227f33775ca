package rock.paper.scissors;

import java.io.IOException;

/** Reads JSON tokens; wraps Moshi's JsonReader and lets its IOExceptions pass undeclared. */
public final class JsonReader {
    public final com.squareup.moshi.JsonReader delegate;

    public JsonReader(com.squareup.moshi.JsonReader delegate) {
        this.delegate = delegate;
    }

    public void beginObject() {
        // Util.rethrow lets the checked IOException leave a method that declares none; every
        // wrapper below does the same.
        try { delegate.beginObject(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public void endObject() {
        try { delegate.endObject(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public void beginArray() {
        try { delegate.beginArray(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public void endArray() {
        try { delegate.endArray(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public boolean hasNext() {
        // False at the end of the current object or array.
        try { return delegate.hasNext(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public com.squareup.moshi.JsonReader.Token peek() {
        try { return delegate.peek(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public String nextName() {
        try { return delegate.nextName(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public String nextString() {
        try { return delegate.nextString(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    /** Index of the next name in options, or -1 when it is not one of them (left unread). */
    public int selectName(JsonReaderOptions options) {
        // Options match by position in the list; on -1, nextName or skipName must still consume
        // the name.
        try { return delegate.selectName(options.delegate); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public void skipName() {
        try { delegate.skipName(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    public void skipValue() {
        // Skips one whole value, nested objects and arrays included.
        try { delegate.skipValue(); } catch (IOException e) { throw Util.rethrow(e); }
    }

    /** A reader over the same input that leaves this one where it is. */
    public JsonReader peekJson() {
        return new JsonReader(delegate.peekJson());
    }

    public String getPath() {
        // Needs no wrapping: getPath throws no IOException.
        return delegate.getPath();
    }
}
