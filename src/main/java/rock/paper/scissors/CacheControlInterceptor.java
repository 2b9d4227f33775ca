package rock.paper.scissors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public final int mode;

    public CacheControlInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        switch (this.mode) {
            case 1:
                // Replace the server's caching headers so the response is cached for a year
                Response response = chain.proceed(request);
                ResponseBuilder responseBuilder = new ResponseBuilder(response);
                responseBuilder.headers.removeAll("Pragma");
                responseBuilder.headers.removeAll("Cache-Control");
                long seconds = TimeUnit.DAYS.toSeconds(365L);
                // 365 days is 31,536,000 seconds, far below Integer.MAX_VALUE, so the clamp keeps
                // that value and only protects the int cast.
                int max = seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) seconds;
                String value = new CacheControl(false, false, max, -1, false, false, false, -1, -1, false, false, false, null).toString();
                HeadersBuilder headers = responseBuilder.headers;
                HeaderChecks.checkName("Cache-Control");
                HeaderChecks.checkValue(value, "Cache-Control");
                // Removing again right before addLenient leaves exactly one Cache-Control header.
                headers.removeAll("Cache-Control");
                headers.addLenient("Cache-Control", value);
                return responseBuilder.build();
        }
        return chain.proceed(request);
    }
}
