package rock.paper.scissors;

import android.view.ContentInfo;

/** Holds the platform ContentInfo behind a ContentInfoCompat. */
public final class PlatformContentInfo {
    /**
     * android.view.ContentInfo exists only from API 31, so this holder can only be built there.
     */
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
