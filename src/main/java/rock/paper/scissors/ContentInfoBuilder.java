/*
 * The caller sets the link URI, extras and flags, then calls build() to get the finished
 * ContentInfoCompat.
 */
package rock.paper.scissors;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfoCompat (AndroidX's ContentInfoCompat.Builder). */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    void setFlags(int flags);

    ContentInfoCompat build();
}
