/*
 * Writes through a BufferedSink that wraps a SinkHolder over a collecting sink. It checks the byte
 * count the sink accepts, how flushing passes through, and what close does to the timeouts and to
 * the holder's state.
 */
package rock.paper.scissors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class BufferedSinkTest {
    /** Collects what it is written. */
    static final class CollectingSink implements Sink {
        final Buffer received = new Buffer();
        final Timeout timeout = new Timeout();
        int flushes;

        @Override
        public void write(Buffer source, long byteCount) {
            received.write(source, byteCount);
        }

        @Override
        public void flush() {
            flushes++;
        }

        @Override
        public void close() {
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }
    }

    @Test
    public void writesAKnownLengthBodyAndChecksItsCount() {
        CollectingSink connection = new CollectingSink();
        // A non-zero timeout is set on the connection so the later check that close resets it to 0
        // means something.
        connection.timeout.timeout(5, java.util.concurrent.TimeUnit.SECONDS);
        SinkHolder codec = new SinkHolder(connection);
        BufferedSink body = new BufferedSink(codec);

        Buffer source = new Buffer().writeUtf8("hello world");
        // Asking for 12 bytes from an 11-byte source throws, and nothing from the failed write
        // reaches the sink: after the 5-byte write the sink holds exactly "hello".
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> body.write(source, 12));
        body.write(source, 5);
        body.flush();
        assertEquals("hello", connection.received.readUtf8());
        assertEquals(1, connection.flushes);

        body.close();
        // Closing detaches the timeout, clears the connection's and moves the codec on.
        assertSame(Timeout.NONE, ((ForwardingTimeout) body.timeout()).delegate);
        assertEquals(0L, connection.timeout.timeoutNanos);
        assertEquals(3, codec.state);
        assertThrows(IllegalStateException.class, () -> body.write(source, 1));
        // After close, flush does nothing: the connection's flush count stays at 1.
        body.flush();
        assertEquals(1, connection.flushes);
    }
}
