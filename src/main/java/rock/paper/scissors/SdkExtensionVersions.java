/*
 * Static helpers that ask the platform SdkExtensions API for the installed extension version of ad
 * services and of the R, S and Tiramisu releases.
 */
package rock.paper.scissors;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {
    /**
     * SdkExtensions exists only from API level 30, so callers on older devices must not reach
     * these methods.
     */
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int getTExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }
}
