package rock.paper.scissors;

public final class RangeChecks {
    private RangeChecks() {
    }

    /** Fails when [offset, offset + byteCount) does not lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two is negative when either is; comparing size - offset avoids overflowing
        // offset + byteCount. Example: size 10, offset 8, byteCount 3 fails.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
