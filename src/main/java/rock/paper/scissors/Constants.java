package rock.paper.scissors;

public final class Constants {
    /** Shared empty byte array. */
    public static final byte[] data = new byte[0];

    private Constants() {
    }
}
