package rock.paper.scissors;

import okhttp3.Response;

/** A copy of a response whose headers can be changed before it is built again. */
public final class ResponseBuilder {
    public final Response.Builder builder;
    public final HeadersBuilder headers;

    public ResponseBuilder(Response response) {
        this.builder = response.newBuilder();
        this.headers = new HeadersBuilder(response.headers());
    }

    public Response build() {
        // The edited headers replace the response's own headers each time build is called.
        return builder.headers(headers.build()).build();
    }
}
