package rock.paper.scissors;

/** Commands to a sharing collector. */
public enum CollectCommand {
    /**
     * A collector is given only these two commands.
     */
    START, STOP
}
