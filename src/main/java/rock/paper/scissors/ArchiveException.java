/*
 * Declares a distinct IOException subtype that adds no fields or methods.
 */
package rock.paper.scissors;

import java.io.IOException;

public final class ArchiveException extends IOException {
}
