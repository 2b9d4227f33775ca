package rock.paper.scissors;

/** Holds the shared Moshi that parses the panels' built-in JSON. */
public final class MenuClassRegistry {
    private static Moshi moshi;

    private MenuClassRegistry() {
    }

    public static synchronized Moshi get() {
        if (moshi == null) moshi = new Moshi();
        return moshi;
    }
}
