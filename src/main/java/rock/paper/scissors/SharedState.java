package rock.paper.scissors;

/**
 * The page the web page shows: the URI of the link row last opened, which the built-in mods
 * sheet's tutorial button opens again (empty: no tutorial button).
 */
public final class SharedState {
    public static final SharedState current = new SharedState();

    /**
     * Starts empty, so the tutorial button stays hidden until a link row is opened.
     */
    public String text = "";
}
