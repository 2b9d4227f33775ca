/*
 * Adapts a proxied call in one of two ways chosen by dispatchId. Id 0 returns what callAdapter
 * yields, and any other id treats that value as an ArchiveItem and suspends the caller. The call's
 * result resumes the caller, and cancelling the wait cancels the call.
 */
package rock.paper.scissors;

import okhttp3.Call;

public final class ProxyInvocationHandler extends BaseInvocationHandler {
    public final int dispatchId;

    public final TypedValueConverter callAdapter;

    public ProxyInvocationHandler(ProxyContext requestFactory, Call.Factory callFactory, ProxyHandler responseConverter, TypedValueConverter callAdapter, int dispatchId) {
        super(requestFactory, callFactory, responseConverter);
        this.dispatchId = dispatchId;
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object invoke(ValueSource valueSource, Object[] args) {
        // Dispatch id 0 returns the converted value directly; any other id suspends until the
        // call reports its result.
        switch (this.dispatchId){
            case 0:
                return this.callAdapter.convert(valueSource);
            default:
            ArchiveItem call = (ArchiveItem) this.callAdapter.convert(valueSource);
            // Suspending calls pass their continuation as the last argument, so args must not be
            // empty here.
            ResumeContinuation continuation = (ResumeContinuation) args[args.length-1];
            try {
                AdapterContext adapterContext = new AdapterContext(1, ConnectionStateBase.wrapResult(continuation));
                // Cancelling the suspended call cancels the HTTP call.
                adapterContext.setCancelListener(new ItemCancelAction(call, 2));
                call.setResultListener(new ClickCallbackListener(adapterContext,2));
                return adapterContext.getResult();
            } catch (Exception e) {
                // A failure while wiring up the call goes to onError with the same continuation
                // instead of being thrown.
                return ConnectionStateBase.onError(e, continuation);
                }
        }
    }
}
