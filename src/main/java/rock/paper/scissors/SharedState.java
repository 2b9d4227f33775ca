package rock.paper.scissors;

/**
 * Texts the built-in mods sheet shows: the notice (empty: no notice button).
 */
public final class SharedState {
    public static final SharedState current = new SharedState();

    public String text = "";
}
