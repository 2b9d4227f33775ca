/*
 * Holds one shared zero-length byte array.
 */
package rock.paper.scissors;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];

    private ByteArrays() {
    }
}
