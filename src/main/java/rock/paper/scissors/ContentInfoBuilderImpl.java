/*
 * Adapts the platform ContentInfo.Builder to the ContentInfoBuilder interface. The constructor
 * creates the builder from clip and source, the setters forward to ContentInfoHelper, and build
 * wraps the result.
 */
package rock.paper.scissors;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderImpl implements ContentInfoBuilder {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderImpl(ClipData clip, int source) {
        builder = ContentInfoHelper.createBuilder(clip, source);
    }

    @Override
    public final void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri(builder, linkUri);
    }

    @Override
    public final void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras(builder, extras);
    }

    @Override
    public final void setFlags(int flags) {
        ContentInfoHelper.setFlags(builder, flags);
    }

    @Override
    public final ContentInfoCompat build() {
        // Each call builds a new ContentInfo from the builder's current state, wrapped first in
        // PlatformContentInfo and then in ContentInfoCompat.
        return new ContentInfoCompat(new PlatformContentInfo(builder.build()));
    }
}
