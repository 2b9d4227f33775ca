package rock.paper.scissors;

import org.conscrypt.Conscrypt;

/** Whether the Conscrypt provider and its native library can be used in this process. */
public final class ConscryptSupport {
    private ConscryptSupport() {
    }

    public static boolean isAvailable() {
        try {
            return Conscrypt.isAvailable();
        } catch (Throwable e) {
            return false;
        }
    }
}
