package rock.paper.scissors;

/** The shared holder of the plug-in's application context. */
public final class ContextHolderFactory {
    /**
     * AppGlobals.context is first read on the first get, not when this class loads.
     */
    public static final ContextHolder INSTANCE = new ContextHolder(AppGlobals::context);

    private ContextHolderFactory() {
    }
}
