package rock.paper.scissors;

/** Content passed to a view (AndroidX's ContentInfoCompat), kept as its platform form. */
public final class ContentInfoCompat {
    /**
     * Set once at construction and never replaced.
     */
    public final PlatformContentInfo compat;

    public ContentInfoCompat(PlatformContentInfo compat) {
        this.compat = compat;
    }
}
