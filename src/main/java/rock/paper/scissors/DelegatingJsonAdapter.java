/*
 * JSON adapter placeholder that forwards reading and writing to an adapter assigned later through
 * the public delegate field, while type, name and fallback are only stored. Until delegate is set,
 * fromJson and toJson throw IllegalStateException, and toString falls back to the default object
 * string.
 */
package rock.paper.scissors;

import java.lang.reflect.Type;

public final class DelegatingJsonAdapter extends JsonAdapter {
    public final Type type;
    public final String name;
    public final Object fallback;
    public JsonAdapter delegate;

    public DelegatingJsonAdapter(Type type, String name, Object fallback) {
        this.type = type;
        this.name = name;
        this.fallback = fallback;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        // Reading the field into a local once makes the null check and the call use the same
        // adapter.
        JsonAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }
        return delegate.fromJson(jsonReader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) {
        JsonAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }
        delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        JsonAdapter delegate = this.delegate;
        return delegate != null ? delegate.toString() : super.toString();
    }
}
