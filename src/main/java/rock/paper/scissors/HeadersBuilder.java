/*
 * An existing Headers is copied into a builder for chained edits; each edit returns this, and
 * build() makes new Headers, leaving the source as it was.
 */
package rock.paper.scissors;

import okhttp3.Headers;

/** OkHttp's Headers.Builder with its lenient add (no value check). */
public final class HeadersBuilder {
    public final Headers.Builder builder;

    public HeadersBuilder(Headers headers) {
        this.builder = headers.newBuilder();
    }

    public HeadersBuilder removeAll(String name) {
        builder.removeAll(name);
        return this;
    }

    public HeadersBuilder addLenient(String name, String value) {
        // OkHttp still validates the name here; only the value may hold non-ASCII characters.
        builder.addUnsafeNonAscii(name, value);
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
