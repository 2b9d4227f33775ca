/*
 * Closeable database handle that toggles write-ahead logging and hands out a write handle.
 */
package rock.paper.scissors;

import java.io.Closeable;

public interface DatabaseHandle extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enabled);

    WriteHandle getWriter();
}
