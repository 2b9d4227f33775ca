/*
 * Parses a response body into a value with the adapter, and closes the body afterwards whether
 * parsing succeeds or throws.
 */
package rock.paper.scissors;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.ByteString;
import retrofit2.Converter;

/** Reads a response body as JSON with its adapter (Retrofit's MoshiResponseBodyConverter). */
public final class ResponseBodyConverter implements Converter<ResponseBody, Object> {
    private static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");
    public final JsonAdapter<Object> adapter;

    public ResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try (ResponseBody body = value) {
            BufferedSource source = body.source();
            // A leading UTF-8 byte order mark is skipped so the reader starts at the first JSON
            // token; a body shorter than three bytes just fails the check.
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            JsonReader reader = new JsonReader(com.squareup.moshi.JsonReader.of(source));
            Object result = adapter.fromJson(reader);
            // Anything left after the adapter returns, such as a second value after "{}", makes
            // the call throw JsonDataException instead of returning a partial result.
            if (reader.peek() != com.squareup.moshi.JsonReader.Token.END_DOCUMENT) {
                throw new com.squareup.moshi.JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        }
    }
}
