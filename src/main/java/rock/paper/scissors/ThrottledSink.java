package rock.paper.scissors;

/**
 * Buffers writes and passes them on in pieces no larger than the owner's allowance per period.
 */
public final class ThrottledSink implements DataSink {
    public boolean closed;
    public final Throttler owner;
    public final boolean syncWrites;
    public final DataBuffer buffer;

    public ThrottledSink(Throttler throttler, boolean z) {
        Checks.checkNotNullParameter(throttler, "this$0");
        this.owner = throttler;
        this.syncWrites = z;
        this.buffer = new DataBuffer();
    }

    @Override
    public final void close() {
        Throttler throttler = this.owner;
        byte[] emptyBytes = ByteArrays.EMPTY;
        boolean outFinished;
        synchronized (throttler) {
            // A second close returns early, so the final frame is never sent twice.
            if (this.closed) {
                return;
            }
            Waiter nextWaiter = throttler.nextWaiter();
            outFinished = nextWaiter == null;
        }
        Throttler throttler2 = this.owner;
        if (!throttler2.outputSink.syncWrites) {
            if (this.buffer.size > 0L) {
                // Each emit passes true, so the last piece that empties the buffer is marked
                // final.
                while (this.buffer.size > 0L) {
                    emit(true);
                }
            } else if (outFinished) {
                // Nothing buffered: send an empty final frame
                throttler2.sink.writeThrottled(throttler2.id, true, null, 0L);
            }
        }
        // closed is set under the owner's lock, which is the same lock emit uses when it reads it.
        synchronized (this.owner) {
            this.closed = true;
        }
        this.owner.sink.flush();
        this.owner.detach();
    }

    @Override
    public final void flush() {
        Throttler throttler = this.owner;
        byte[] emptyBytes = ByteArrays.EMPTY;
        synchronized (throttler) {
            throttler.refill();
        }
        while (this.buffer.size > 0L) {
            emit(false);
            this.owner.sink.flush();
        }
    }

    @Override
    public final void write(DataBuffer source, long j) {
        Checks.checkNotNullParameter(source, "source");
        byte[] emptyBytes = ByteArrays.EMPTY;
        DataBuffer buffer = this.buffer;
        buffer.write(source, j);
        // Writes are sent on once 16384 bytes are buffered; anything smaller stays until flush or
        // close.
        while (buffer.size >= 16384L) {
            emit(false);
        }
    }

    @Override
    public final StreamTimeout timeout() {
        return this.owner.writeTimeout;
    }

    public final void emit(boolean z) {
        Throttler throttler = this.owner;
        long j;
        boolean z2;
        synchronized (throttler) {
            throttler.writeTimeout.enter();
            try {
                // Wait until there is room to write, unless the stream is finished, closed or failed
                while (throttler.allocatedUntil >= throttler.bytesPerPeriod
                        && !this.syncWrites && !this.closed
                        && throttler.nextWaiter() == null) {
                    throttler.await();
                }
            } finally {
                throttler.writeTimeout.exit();
            }
            throttler.refill();
            // Example: allowance 10000, already allocated 9000, buffer 4000 gives 1000 bytes now.
            j = Math.min(throttler.bytesPerPeriod - throttler.allocatedUntil, this.buffer.size);
            throttler.allocatedUntil += j;
            // Marked final only if this piece takes everything left in the buffer.
            z2 = z && j == this.buffer.size;
        }
        this.owner.writeTimeout.enter();
        try {
            Throttler throttler2 = this.owner;
            // The write happens outside the lock so that other writers are not blocked during the
            // send.
            throttler2.sink.writeThrottled(throttler2.id, z2, this.buffer, j);
        } finally {
            this.owner.writeTimeout.exit();
        }
    }
}
