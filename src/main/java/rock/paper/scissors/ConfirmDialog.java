package rock.paper.scissors;

/** The confirm dialog of the save actions; its content is the binding. */
public final class ConfirmDialog extends PageController {
    /**
     * Field initialisers run after super(owner), so this holds the content the base constructor
     * set.
     */
    public final ContextHolder binding = content;

    public ConfirmDialog(ViewContext owner) {
        super(owner);
    }
}
