/*
 * Each method passes its call to the wrapped Moshi writer and returns this, so calls can be
 * chained. An IOException is caught and the result of Util.rethrow is thrown instead, so callers
 * need no throws clause.
 */
package rock.paper.scissors;

import java.io.IOException;

/** Writes JSON tokens; wraps Moshi's JsonWriter and lets its IOExceptions pass undeclared. */
public final class JsonWriter {
    public final com.squareup.moshi.JsonWriter delegate;

    public JsonWriter(com.squareup.moshi.JsonWriter delegate) {
        this.delegate = delegate;
    }

    public JsonWriter beginObject() {
        try { delegate.beginObject(); } catch (IOException e) { throw Util.rethrow(e); }
        // Returning this lets a whole object be written as one chain, for example
        // beginObject().name("a").value("b").endObject().
        return this;
    }

    public JsonWriter endObject() {
        try { delegate.endObject(); } catch (IOException e) { throw Util.rethrow(e); }
        return this;
    }

    /**
     * Inside an object, Moshi expects a name before each value; this wrapper adds no check of its
     * own.
     */
    public JsonWriter name(String name) {
        try { delegate.name(name); } catch (IOException e) { throw Util.rethrow(e); }
        return this;
    }

    public JsonWriter value(String value) {
        try { delegate.value(value); } catch (IOException e) { throw Util.rethrow(e); }
        return this;
    }
}
