package rock.paper.scissors;

/** Work waiting for the TextSanitizer to load (EmojiCompat's InitCallback). */
public abstract class FilterTaskBase {
    /** Runs once the sanitizer has loaded. */
    public abstract void reapply();
}
