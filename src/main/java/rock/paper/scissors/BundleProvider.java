/*
 * Contract for any object that can hand out an Android Bundle.
 */
package rock.paper.scissors;

import android.os.Bundle;

public interface BundleProvider {

    Bundle getBundle();
}
