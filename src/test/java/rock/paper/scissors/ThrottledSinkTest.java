/*
 * Drives a Throttler's output sink against a recording FrameWriter. Bytes written to the sink are
 * framed only on flush, and a frame never exceeds the send window. A flush blocks until a window
 * update arrives, and close ends the stream with an empty final frame. A second case gives a zero
 * window and a 100 ms write timeout, and expects the blocked flush to fail.
 */
package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ThrottledSinkTest {
    /** Records the DATA frames the stream sends: byte count and the final flag. */
    static final class Frames implements Throttler.FrameWriter {
        /**
         * Filled by the flushing thread under this object's lock while the test thread reads it.
         */
        final List<String> frames = new ArrayList<>();
        int flushes;

        @Override
        public synchronized void writeData(int streamId, boolean outFinished, DataBuffer buffer, long byteCount) {
            if (buffer != null) {
                // Drains byteCount bytes from the frame's buffer into a throwaway Buffer; a null
                // buffer is skipped.
                new Buffer().write(buffer, byteCount);
            }
            frames.add(byteCount + (outFinished ? " fin" : ""));
        }

        @Override
        public synchronized void flush() {
            flushes++;
        }
    }

    @Test
    public void framesWithinTheWindowAndWaitsForMore() throws Exception {
        Frames connection = new Frames();
        Throttler stream = new Throttler(3, connection, 10, false);
        ThrottledSink sink = stream.outputSink;
        DataBuffer data = new DataBuffer();
        data.writeUtf8("0123456789abcdefghijklmno");
        sink.write(data, 25);
        assertTrue(connection.frames.isEmpty());

        // flush runs on its own thread because it blocks once the window is spent.
        Thread flusher = new Thread(sink::flush);
        flusher.start();
        while (stream.writeBytesTotal < 10) {
            Thread.sleep(5);
        }
        // Gives the flusher time to send more, so a single recorded frame shows it is really
        // waiting.
        Thread.sleep(50);
        // The window of 10 is used up; the rest waits for a window update.
        assertTrue(flusher.isAlive());
        assertEquals(List.of("10"), new ArrayList<>(connection.frames));
        // 100 more bytes of window cover the 15 bytes still pending (25 written − 10 sent).
        stream.addWindow(100);
        flusher.join(2000);
        assertEquals(List.of("10", "15"), connection.frames);

        sink.close();
        // Nothing left: an empty final frame ends the stream, then the connection is flushed.
        assertEquals(List.of("10", "15", "0 fin"), connection.frames);
        assertTrue(stream.detached);
        assertEquals(3, connection.flushes);
    }

    @Test
    public void watchdogTimesOutAStalledWrite() throws Exception {
        // With a window of 0 nothing can be framed, so the flush blocks until the 100 ms watchdog
        // fires.
        Throttler stream = new Throttler(5, new Frames(), 0, false);
        stream.writeTimeout.timeout(100, TimeUnit.MILLISECONDS);
        DataBuffer data = new DataBuffer();
        data.writeUtf8("stalled");
        stream.outputSink.write(data, 7);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread flusher = new Thread(() -> {
            try {
                stream.outputSink.flush();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        flusher.start();
        flusher.join(5000);
        assertNotNull(failure.get());
        assertEquals("stream failed: timeout", failure.get().getMessage());
        assertTrue(stream.writeTimeout.exit());
    }
}
