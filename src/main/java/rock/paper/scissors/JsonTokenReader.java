package rock.paper.scissors;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** Gson's streaming JsonReader, with its next token given as a number (END_DOCUMENT is 10). */
public final class JsonTokenReader {
    public final JsonReader delegate;

    public JsonTokenReader(Reader in) {
        // Strict at first, as Gson's reader starts, until setLenient changes it.
        this.delegate = new JsonReader(in);
    }

    public boolean getLenient() {
        return delegate.isLenient();
    }

    public void setLenient(boolean lenient) {
        delegate.setLenient(lenient);
    }

    /** The next token's JsonToken ordinal plus one: 1 BEGIN_ARRAY ... 10 END_DOCUMENT. */
    public int peek() throws IOException {
        // BEGIN_OBJECT, ordinal 2, gives 3; STRING, ordinal 5, gives 6.
        return delegate.peek().ordinal() + 1;
    }
}
