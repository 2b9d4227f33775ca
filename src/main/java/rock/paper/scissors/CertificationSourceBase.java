package rock.paper.scissors;

/** A source of real-name results. uuid is the device id the analytics use (stored once made). */
public abstract class CertificationSourceBase extends AsyncSource {
    /**
     * The field is static, so every source in the process shares one uuid.
     */
    public static String uuid;

    @Override
    public abstract CertificationResult load() throws Exception;
}
