package rock.paper.scissors;

import okhttp3.Call;

/**
 * A service method (Retrofit's HttpServiceMethod): each call builds its request from the
 * arguments, wraps it in a {@link ValueSource} and lets the subclass adapt that to the result.
 */
public abstract class BaseInvocationHandler {
    public final ProxyContext requestFactory;
    public final Call.Factory callFactory;
    public final ProxyHandler responseConverter;

    protected BaseInvocationHandler(ProxyContext requestFactory, Call.Factory callFactory, ProxyHandler responseConverter) {
        this.requestFactory = requestFactory;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    public final Object invoke(Object[] args) {
        // Every call gets a new ValueSource, so calls share no request state; the same args go to
        // both the request and the subclass.
        return invoke(new ValueSource(requestFactory.create(args), callFactory, responseConverter), args);
    }

    public abstract Object invoke(ValueSource call, Object[] args);
}
