package rock.paper.scissors;

/** A slot whose current state can be read. */
public interface SlotState {
    /**
     * Reads the current value; nothing here waits for a change.
     */
    Object getCurrentState();
}
