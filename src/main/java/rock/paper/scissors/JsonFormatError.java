package rock.paper.scissors;

import com.google.gson.JsonParseException;

/** JSON text that does not have the expected form (Gson's JsonSyntaxException). */
public class JsonFormatError extends JsonParseException {
    public JsonFormatError(String message) {
        super(message);
    }

    public JsonFormatError(Throwable cause) {
        super(cause);
    }
}
