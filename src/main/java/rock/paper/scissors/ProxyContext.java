package rock.paper.scissors;

import okhttp3.Request;

/** Builds the HTTP request of one service-method call from its arguments (Retrofit's RequestFactory). */
public interface ProxyContext {
    /**
     * args are the arguments the service method was called with.
     */
    Request create(Object[] args);
}
