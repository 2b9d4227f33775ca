package rock.paper.scissors;

import kotlin.jvm.functions.Function0;

/**
 * Builds the content view of a dialog for a context, chosen by kind: 1 the web page, 5 the
 * built-in mods sheet, 7 the archive page, 9 the options content, 10 the hint content. Held lazily by a ContextHolder.
 */
public final class DialogContext implements Function0<Object> {
    public final ViewContext context;
    public final int kind;

    public DialogContext(ViewContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Each call builds a new view; a ContextHolder runs it at most once.
     */
    @Override
    public Object invoke() {
        // Any kind not listed throws, so a new kind needs its own case.
        switch (kind) {
            case 1:
                return new InstructionDialogView(context);
            case 5:
                return new ArchiveToolbarView(context);
            case 7:
                return new ArchivePageLayout(context);
            case 9:
                return new ContentBinding(context);
            case 10:
                return new DialogBinding(context);
            default:
                throw new IllegalArgumentException("no dialog content of kind " + kind);
        }
    }
}
