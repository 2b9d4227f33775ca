package rock.paper.scissors;

/** A call whose result arrives later: the listener gets it; cancel stops the call. */
public interface ArchiveItem {
    void setResultListener(ClickCallbackListener listener);

    void cancel();
}
