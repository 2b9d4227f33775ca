package rock.paper.scissors;

/**
 * An error shown on a mod item, tied to the mod's id.
 */
public abstract class ErrorBase {
    public abstract String getId();
}
