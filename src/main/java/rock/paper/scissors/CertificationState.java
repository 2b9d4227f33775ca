package rock.paper.scissors;

/**
 * The real-name states. The cached state is stored by ordinal, and an unset cache (0) reads as
 * UNNAMED: not verified.
 */
public enum CertificationState {
    /**
     * Keep this order: cached values are ordinals, and UNNAMED must stay first so an unset 0 reads
     * as unverified.
     */
    UNNAMED, NULL, CERTIFICATING, MINOR, ADULT, HALO_OK
}
