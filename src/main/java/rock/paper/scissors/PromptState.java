package rock.paper.scissors;

/** Receiver of UiActionHandler case 10: whether the prompt is to be dismissed. */
public final class PromptState {
    /**
     * Starts false and stays so until case 10 sets it.
     */
    public boolean dismissRequested;
}
