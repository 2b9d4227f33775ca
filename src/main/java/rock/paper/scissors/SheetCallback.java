package rock.paper.scissors;

/** Told when a sheet is dismissed, before it saves its state. */
public interface SheetCallback {
    /**
     * This runs before the state is saved, so changes made here are saved too.
     */
    void onDismiss();
}
