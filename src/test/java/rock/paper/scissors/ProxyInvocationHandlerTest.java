/*
 * Runs ProxyInvocationHandler against a loopback ModServer. The handler is built from a
 * ProxyContext that turns the call's arguments into an OkHttp request, a Call.Factory, a
 * ProxyHandler that reads the response body as a string, and a TypedValueConverter, and its last
 * constructor argument selects the dispatch. With 0 the converted value is returned at once. With
 * 1 the final argument is a continuation, and the result arrives through it inside runBlocking.
 * The server is stopped in finally whether or not an assertion fails.
 */
package rock.paper.scissors;

import com.solvoza.mod.stub.ModServer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ProxyInvocationHandlerTest {
    @Test
    public void turnsACallIntoARequestAndItsResponseIntoTheResult() throws Exception {
        // Port 0 asks for a free port, and requests are built from baseUrl so they follow
        // whichever port was chosen.
        ModServer server = ModServer.start(0);
        try {
            OkHttpClient http = new OkHttpClient();
            // args[0] becomes the category parameter, so "skin" gives
            // .../mod/list?category=skin&size=1.
            ProxyContext requests = args -> new Request.Builder()
                    .url(server.baseUrl() + "mod/list?category=" + args[0] + "&size=1").build();
            Call.Factory calls = http::newCall;
            ProxyHandler body = response -> response.string();
            TypedValueConverter direct = new TypedValueConverter() {
                @Override
                public java.lang.reflect.Type getType() {
                    return String.class;
                }

                @Override
                public Object convert(ValueSource source) {
                    try {
                        // execute runs the call right away; its checked IOException is rethrown
                        // unchecked so convert keeps its declared signature.
                        return source.execute();
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            // Dispatch 0: the adapted value comes back at once.
            Object blocking = new ProxyInvocationHandler(requests, calls, body, direct, 0).invoke(new Object[]{"skin"});
            assertTrue(((String) blocking).contains("Golden Armor"));

            // Any other dispatch suspends the caller until the call reports its result.
            TypedValueConverter asCall = new TypedValueConverter() {
                @Override
                public java.lang.reflect.Type getType() {
                    return String.class;
                }

                @Override
                public Object convert(ValueSource source) {
                    // The source is handed back without being executed.
                    return source;
                }
            };
            ProxyInvocationHandler suspending = new ProxyInvocationHandler(requests, calls, body, asCall, 1);
            // runBlocking supplies a real continuation, and the lambda passes it, wrapped, as the
            // argument after the category.
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> suspending.invoke(new Object[]{"map", completion(cont)}));
            assertTrue(((String) result).contains("Desert Arena"));
        } finally {
            server.stop();
        }
    }

    /**
     * Adapts a Kotlin Continuation to ResumeContinuation by delegating both context and
     * resumeWith, so the handler's resume reaches runBlocking's coroutine.
     */
    private static ResumeContinuation<Object> completion(Continuation<? super Object> cont) {
        return new ResumeContinuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return cont.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                cont.resumeWith(result);
            }
        };
    }
}
