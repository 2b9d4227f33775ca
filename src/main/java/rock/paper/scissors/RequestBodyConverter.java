/*
 * Serializes an outgoing value as a JSON request body: the adapter writes through a wrapper of
 * Moshi's writer into an in-memory buffer, and the buffer's bytes become the body.
 */
package rock.paper.scissors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/** Writes a value as a JSON request body with its adapter (Retrofit's MoshiRequestBodyConverter). */
public final class RequestBodyConverter implements Converter<Object, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final JsonAdapter<Object> adapter;

    public RequestBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) {
        Buffer buffer = new Buffer();
        adapter.toJson(new JsonWriter(com.squareup.moshi.JsonWriter.of(buffer)), value);
        // Reading the whole buffer as a byte string fixes the body's bytes and length before it is
        // sent.
        return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
    }
}
