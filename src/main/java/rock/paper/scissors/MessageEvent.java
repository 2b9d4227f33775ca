package rock.paper.scissors;

/** A press in the forced-update message. */
public final class MessageEvent extends DialogEvent {
    public MessageEvent(String action) {
        super("nb_update_message_click", action);
    }
}
