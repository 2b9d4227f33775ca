package rock.paper.scissors;

/** What Checks.check is checking. */
public enum CheckType {
    /**
     * Its name becomes the message of the exception Checks.check throws on null.
     */
    SAVE_GAME
}
