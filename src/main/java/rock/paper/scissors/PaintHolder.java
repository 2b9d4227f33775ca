package rock.paper.scissors;

/** Builds its paint from the factory on first use and hands out that same paint afterwards. */
public final class PaintHolder {
    private final ServiceFactory factory;
    private Object paint;

    public PaintHolder(ServiceFactory factory) {
        this.factory = factory;
    }

    public Object createPaint() {
        // A null result is not kept, so the factory runs again on the next call.
        if (paint == null) {
            paint = factory.createByKind();
        }
        return paint;
    }
}
