package rock.paper.scissors;

public final class ItemLayoutParams extends LayoutParamsBase {
    public TextHolder textView;

    protected ItemLayoutParams() {
        // Both dimensions start at 0.
        super((int) 0, (int) 0);
    }
}
