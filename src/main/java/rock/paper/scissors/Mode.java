package rock.paper.scissors;

/** Which end of a paged list a load is for; EnumSwitchMaps numbers the cases. */
public enum Mode {
    /**
     * A load is either for the whole list or for one of its two ends.
     */
    REFRESH,
    PREPEND,
    APPEND
}
