package rock.paper.scissors;

/** The download list a diff result is applied to. */
public final class DownloadHolder {
    public final Object list;

    public DownloadHolder(Object list) {
        this.list = list;
    }
}
