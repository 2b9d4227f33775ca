/*
 * Exposes a clip's data and description, a URI and a fallback URI, and a refresh hook.
 */
package rock.paper.scissors;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {
   Object getData();

   ClipDescription getDescription();

   Uri getFallbackUri();

   Uri getUri();

   void refresh();
}
