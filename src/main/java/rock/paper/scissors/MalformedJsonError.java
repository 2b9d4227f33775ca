package rock.paper.scissors;

import java.io.IOException;

/** Text that is not JSON at all (Gson's MalformedJsonException). */
public class MalformedJsonError extends IOException {
    public MalformedJsonError(String message) {
        super(message);
    }
}
