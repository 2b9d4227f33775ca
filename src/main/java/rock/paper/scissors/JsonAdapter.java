package rock.paper.scissors;

import okio.Buffer;

/** Converts values of one type to and from JSON, as com.squareup.moshi.JsonAdapter does. */
public abstract class JsonAdapter<T> {
    public abstract T fromJson(JsonReader reader);

    public abstract void toJson(JsonWriter writer, T value);

    /** Reads one value from the whole text; content after it is an error. */
    public final T fromJson(String json) {
        JsonReader reader = new JsonReader(com.squareup.moshi.JsonReader.of(new Buffer().writeUtf8(json)));
        T result = fromJson(reader);
        // Anything after the value, such as a second object, fails the read.
        if (reader.peek() != com.squareup.moshi.JsonReader.Token.END_DOCUMENT) {
            throw new com.squareup.moshi.JsonDataException("JSON document was not fully consumed.");
        }
        return result;
    }

    public final String toJson(T value) {
        Buffer buffer = new Buffer();
        toJson(new JsonWriter(com.squareup.moshi.JsonWriter.of(buffer)), value);
        // Reading takes the text out of the buffer, leaving it empty.
        return buffer.readUtf8();
    }
}
