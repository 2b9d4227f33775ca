package rock.paper.scissors;

public final class ProxyInvocationHandler extends BaseInvocationHandler {
    public final int dispatchId;

    public final TypedValueConverter target;

    public ProxyInvocationHandler(ProxyContext proxyContext, ProxyOwner proxyDelegate, ProxyHandler proxyConfig, TypedValueConverter inner, int dispatchId) {
        super(proxyContext, proxyDelegate, proxyConfig);
        this.dispatchId = dispatchId;
        this.target = inner;
    }

    @Override
    public final Object invoke(ValueSource valueSource, Object[] args) {
        // Dispatch id 0 returns the converted value directly; any other id suspends until the
        // archive item reports a result.
        switch (this.dispatchId){
            case 0:
                return this.target.convert(valueSource);
            default:
            ArchiveItem holderView = (ArchiveItem) this.target.convert(valueSource);
            // The continuation is taken from the final argument, so callers must always pass it
            // last.
            ResumeContinuation continuation = (ResumeContinuation) args[args.length-1];
            try {
                AdapterContext adapterContext = new AdapterContext(1, ConnectionStateBase.wrapResult(continuation));
                // Cancelling the suspended call lets the item drop its pending listener.
                adapterContext.setCancelListener(new ItemCancelAction(holderView, 2));
                ClickCallbackListener archiveLoadCallback = new ClickCallbackListener(adapterContext,2);
                holderView.setResultListener(archiveLoadCallback);
                return adapterContext.getResult();
            } catch (Exception th) {
                // Exceptions thrown while wiring up the listener go to the continuation rather
                // than the caller.
                return ConnectionStateBase.onError(th, continuation);
                }
        }
    }
}
