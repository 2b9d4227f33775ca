/*
 * An error value that carries a required id; equality, hashing and the string form all depend on
 * that id alone.
 */
package rock.paper.scissors;

public final class DownloadError extends ErrorBase
{
    public final String id;
    
    public DownloadError(final String id) {
        super();
        Checks.checkNotNullParameter(id, "id");
        this.id = id;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two instances with equal ids compare equal, which agrees with hashCode hashing only the
        // id.
        return this == o || (o instanceof DownloadError && Checks.areEqual(this.id, ((DownloadError)o).id));
    }
    
    @Override
    public final String getId() {
        return this.id;
    }
    
    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }
    
    @Override
    public final String toString() {
        return ItemIdUtil.buildString(new StringBuilder("DownloadError(id="), this.id, ")");
    }
}
