/*
 * Wraps one HTTP request. The Call is created lazily, once, and shared by execute,
 * setResultListener and cancel. Each response is closed after parse checks its status and converts
 * the body, and errors reach the caller or the listener.
 */
package rock.paper.scissors;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One service-method call (Retrofit's OkHttpCall): its HTTP request, made through the call factory;
 * a successful response's body becomes the result through the converter, any other status fails.
 */
public final class ValueSource implements ArchiveItem {
    public final Request request;
    public final Call.Factory callFactory;
    public final ProxyHandler converter;
    private Call call;

    public ValueSource(Request request, Call.Factory callFactory, ProxyHandler converter) {
        this.request = request;
        this.callFactory = callFactory;
        this.converter = converter;
    }

    /**
     * Synchronized so that concurrent callers get the same Call; a cancel before any execution
     * creates the Call and cancels it, so a later run sees the cancellation.
     */
    private synchronized Call call() {
        if (call == null) {
            call = callFactory.newCall(request);
        }
        return call;
    }

    /** Runs the call on this thread and returns its result. */
    public Object execute() throws IOException {
        // OkHttp allows one execution per Call, so a second execute or enqueue on this object
        // fails.
        return parse(call().execute());
    }

    @Override
    public void setResultListener(ClickCallbackListener listener) {
        call().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                // A parse failure, such as a non-2xx status or a converter error, goes to
                // onFailure instead of onResult, so the listener gets one callback.
                try {
                    result = parse(response);
                } catch (Throwable e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onResult(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }
        });
    }

    @Override
    public void cancel() {
        call().cancel();
    }

    private Object parse(Response response) throws IOException {
        // The response is closed after conversion or on error. For example, a 404 whose message is
        // Not Found throws "HTTP 404 Not Found".
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code() + " " + r.message());
            }
            // The converter must finish reading the body here, because the body is closed when
            // this returns.
            return converter.convert(r.body());
        }
    }
}
