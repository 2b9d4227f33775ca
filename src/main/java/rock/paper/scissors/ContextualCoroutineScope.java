package rock.paper.scissors;

/** The web page: a sheet that shows the page of the link row last opened (SharedState). */
public final class ContextualCoroutineScope extends SheetDialogBase {

    public final ContextHolder contentHolder;

    public ContextualCoroutineScope(ViewContext context) {
        super(context);
        // The content view is created on first getValue, and that same instance is returned
        // afterwards.
        this.contentHolder = CoroutineSupport
            .lazy(new DialogContext(context, 1));
    }

    @Override
    public final BaseContentView getContentView() {
        return (InstructionDialogView) this.contentHolder.getValue();
    }

    @Override
    public final void initView() {
        InstructionDialogView view =
            (InstructionDialogView)
                this.contentHolder.getValue();
        // Loading runs in scope, so its lifetime follows that scope.
        Checks.launch(
            scope,
            null,
            0,
            new ContentLoadBlock(view, null),
            3);
    }
}
