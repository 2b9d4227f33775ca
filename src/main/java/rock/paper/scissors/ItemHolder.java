package rock.paper.scissors;

/** A row built from a code-built content view; the row shows the content's root. */
public final class ItemHolder extends BaseHolder {
    public final BaseItemView content;

    public ItemHolder(BaseItemView content) {
        // getRoot must already return the built view when the holder is made.
        super(content.getRoot());
        this.content = content;
    }
}
