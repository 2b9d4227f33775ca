package rock.paper.scissors;

import okhttp3.Headers;

/** The fixed headers a service method sends. */
public final class Parameters {
    /**
     * OkHttp's Headers is immutable, so this set cannot change after construction.
     */
    public final Headers headers;

    public Parameters(Headers headers) {
        this.headers = headers;
    }
}
