package rock.paper.scissors;

/** The page that uses a stored save; its config tells whether the player's own data was archived first. */
public final class ArchiveHost {
    /**
     * config is shared, so archived can change after this host is built.
     */
    public final Config config;

    public ArchiveHost(Config config) {
        this.config = config;
    }

    public static final class Config {
        /** Whether the player's own game data is already saved, so no warning is needed. */
        public boolean archived;
    }
}
