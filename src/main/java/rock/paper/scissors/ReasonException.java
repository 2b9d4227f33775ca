package rock.paper.scissors;

/** A failure that carries its reason as the message. */
public class ReasonException extends Exception {
    /**
     * The reason becomes the exception's message.
     */
    public ReasonException(String reason) {
        super(reason);
    }
}
