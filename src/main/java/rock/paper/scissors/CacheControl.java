/*
 * Holds Cache-Control directives as fields and renders them on demand to the header text, keeping
 * the rendered text in headerValue. Integer directives use -1 to mean absent.
 */
package rock.paper.scissors;

/** OkHttp's CacheControl directives; toString gives the Cache-Control header value. */
public final class CacheControl {
    public final boolean noCache;
    public final boolean noStore;
    /**
     * Counts in seconds; only -1 is skipped when rendering, so any other value, negative or not,
     * is printed.
     */
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final boolean mustRevalidate;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;
    public final boolean immutable;
    /**
     * Null means not yet rendered. A non-null value given to the constructor is returned as it is,
     * without checking it against the fields.
     */
    private String headerValue;

    public CacheControl(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds,
            boolean isPrivate, boolean isPublic, boolean mustRevalidate, int maxStaleSeconds,
            int minFreshSeconds, boolean onlyIfCached, boolean noTransform, boolean immutable,
            String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.immutable = immutable;
        this.headerValue = headerValue;
    }

    @Override
    public String toString() {
        // The text is built on the first call only; later calls return the stored string.
        if (headerValue == null) {
            StringBuilder b = new StringBuilder();
            if (noCache) b.append("no-cache, ");
            if (noStore) b.append("no-store, ");
            if (maxAgeSeconds != -1) b.append("max-age=").append(maxAgeSeconds).append(", ");
            if (sMaxAgeSeconds != -1) b.append("s-maxage=").append(sMaxAgeSeconds).append(", ");
            if (isPrivate) b.append("private, ");
            if (isPublic) b.append("public, ");
            if (mustRevalidate) b.append("must-revalidate, ");
            if (maxStaleSeconds != -1) b.append("max-stale=").append(maxStaleSeconds).append(", ");
            if (minFreshSeconds != -1) b.append("min-fresh=").append(minFreshSeconds).append(", ");
            if (onlyIfCached) b.append("only-if-cached, ");
            if (noTransform) b.append("no-transform, ");
            if (immutable) b.append("immutable, ");
            // Each directive is appended with a trailing ", ", so the last two characters are cut.
            // For example, noCache with maxAgeSeconds 60 builds "no-cache, max-age=60, ", which
            // becomes "no-cache, max-age=60". With no directives set, the result is "".
            headerValue = b.length() == 0 ? "" : b.substring(0, b.length() - 2);
        }
        return headerValue;
    }
}
