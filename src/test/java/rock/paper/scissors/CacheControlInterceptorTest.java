/*
 * Checks that the client built for ServiceFactory.LONG_CACHE_CLIENT rewrites responses with a
 * one-year Cache-Control header and then serves them from its cache once the local server is
 * stopped. The base NetworkModule client, by contrast, returns the server's headers as they are.
 */
package rock.paper.scissors;

import com.solvoza.mod.stub.ModServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheControlInterceptorTest {
    @Test
    public void derivedClientCachesWithTheRewrittenHeader() throws Exception {
        AppGlobals.app = RuntimeEnvironment.getApplication();
        ModServer server = ModServer.start(0);
        Request request = new Request.Builder().url(server.baseUrl() + "mod/categories").build();
        // The cached client alone (mode 0 and 2 interceptors) leaves the server's headers.
        OkHttpClient plain = (OkHttpClient) NetworkModule.client.getValue();
        try (Response response = plain.newCall(request).execute()) {
            assertNull(response.header("Cache-Control"));
        }
        // Kind 1 adds the mode 1 network interceptor: a year's max-age, so the cache keeps it.
        OkHttpClient client = (OkHttpClient) ServiceFactory.LONG_CACHE_CLIENT.createByKind();
        try (Response response = client.newCall(request).execute()) {
            // 31536000 seconds is 365 × 86400, one year.
            assertEquals("max-age=31536000", response.header("Cache-Control"));
            // The body is read fully so OkHttp completes the cache entry; the offline call below
            // depends on that entry.
            response.body().string();
        }
        // With the server stopped, the next call can only succeed from the cache.
        server.stop();
        try (Response cached = client.newCall(request).execute()) {
            assertNotNull(cached.cacheResponse());
            assertNull(cached.networkResponse());
            assertEquals("max-age=31536000", cached.header("Cache-Control"));
        }
    }
}
