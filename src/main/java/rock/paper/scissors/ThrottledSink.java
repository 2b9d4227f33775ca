package rock.paper.scissors;

/**
 * Buffers writes and passes them on as DATA frames no larger than the stream's send window allows.
 */
public final class ThrottledSink implements DataSink {
    public boolean closed;
    public final Throttler stream;
    public final boolean finished;
    public final DataBuffer buffer;

    public ThrottledSink(Throttler stream, boolean finished) {
        Checks.checkNotNullParameter(stream, "this$0");
        this.stream = stream;
        this.finished = finished;
        this.buffer = new DataBuffer();
    }

    @Override
    public final void close() {
        boolean outFinished;
        synchronized (stream) {
            // A second close returns early, so the final frame is never sent twice.
            if (this.closed) {
                return;
            }
            outFinished = stream.currentError() == null;
        }
        if (!stream.outputSink.finished) {
            if (this.buffer.size > 0L) {
                // Each emit passes true, so the last piece that empties the buffer is marked
                // final.
                while (this.buffer.size > 0L) {
                    emit(true);
                }
            } else if (outFinished) {
                // Nothing buffered: send an empty final frame
                stream.connection.writeData(stream.id, true, null, 0L);
            }
        }
        // closed is set under the stream's lock, which is the same lock emit uses when it reads it.
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.connection.flush();
        this.stream.detach();
    }

    @Override
    public final void flush() {
        synchronized (stream) {
            stream.checkOutNotClosed();
        }
        while (this.buffer.size > 0L) {
            emit(false);
            this.stream.connection.flush();
        }
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        Checks.checkNotNullParameter(source, "source");
        DataBuffer buffer = this.buffer;
        buffer.write(source, byteCount);
        // Writes are sent on once 16384 bytes are buffered; anything smaller stays until flush or
        // close.
        while (buffer.size >= 16384L) {
            emit(false);
        }
    }

    @Override
    public final StreamTimeout timeout() {
        return this.stream.writeTimeout;
    }

    public final void emit(boolean outFinishedOnLastFrame) {
        long toWrite;
        boolean outFinished;
        synchronized (stream) {
            stream.writeTimeout.enter();
            try {
                // Wait until there is room to write, unless the stream is finished, closed or failed
                while (stream.writeBytesTotal >= stream.writeBytesMaximum
                        && !this.finished && !this.closed
                        && stream.currentError() == null) {
                    stream.await();
                }
            } finally {
                stream.writeTimeout.exit();
            }
            stream.checkOutNotClosed();
            // Example: window end 10000, 9000 sent, 4000 buffered gives 1000 bytes now.
            toWrite = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, this.buffer.size);
            stream.writeBytesTotal += toWrite;
            // Marked final only if this piece takes everything left in the buffer.
            outFinished = outFinishedOnLastFrame && toWrite == this.buffer.size;
        }
        this.stream.writeTimeout.enter();
        try {
            // The write happens outside the lock so that other writers are not blocked during the
            // send.
            stream.connection.writeData(stream.id, outFinished, this.buffer, toWrite);
        } finally {
            this.stream.writeTimeout.exit();
        }
    }
}
