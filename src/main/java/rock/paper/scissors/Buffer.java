package rock.paper.scissors;

/** Okio's Buffer: bytes in memory (held by an okio.Buffer); size is the count held. */
public class Buffer {
    public final okio.Buffer bytes = new okio.Buffer();
    public long size;

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    public void write(Buffer source, long byteCount) {
        // The range is checked before okio moves any bytes, so both size counts change only after
        // a move.
        RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
        bytes.write(source.bytes, byteCount);
        source.size -= byteCount;
        size += byteCount;
    }

    public Buffer writeUtf8(String text) {
        bytes.writeUtf8(text);
        // size is read back from okio rather than added to, so it also covers bytes already held.
        size = bytes.size();
        return this;
    }

    public String readUtf8() {
        // readUtf8 drains every byte, so size goes to 0.
        size = 0L;
        return bytes.readUtf8();
    }
}
