package rock.paper.scissors;

/** Identifies a kind of buffer by its code. */
public final class BufferType {
    /**
     * No equals is defined, so two instances with the same code are not equal.
     */
    public final int code;

    public BufferType(int code) {
        this.code = code;
    }
}
