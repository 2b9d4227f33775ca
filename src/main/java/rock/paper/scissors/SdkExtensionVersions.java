package rock.paper.scissors;

import android.os.ext.SdkExtensions;

/**
 * Each extension id matches its method name; SdkExtensions exists only on API level 30 and newer.
 */
public abstract class SdkExtensionVersions {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getTExtensionVersion() {
        return SdkExtensions.getExtensionVersion(33);
    }
}
