package rock.paper.scissors;

/**
 * What is planned for a downloaded player mod; stored in the database by ordinal.
 */
public enum SaveStateEnum {
    /**
     * Stored by ordinal, so reordering or inserting constants changes what saved rows mean.
     */
    NONE,
    UNCOMPRESS,
    DELETE
}
