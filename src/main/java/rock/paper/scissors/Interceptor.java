package rock.paper.scissors;

import okhttp3.Response;

/** An OkHttp interceptor written against {@link Chain}; {@link #toOkHttp} plugs it into a client. */
public interface Interceptor {
    Response intercept(Chain chain);

    static okhttp3.Interceptor toOkHttp(Interceptor interceptor) {
        return chain -> interceptor.intercept(new Chain(chain));
    }
}
