package rock.paper.scissors;

import okhttp3.MediaType;

/** The content type a service method's body has. */
public final class ResponseType {
    public final MediaType mediaType;

    public ResponseType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
