package rock.paper.scissors;

/** An entry of the options dialog: its kind (0 re-register the shake sensor, 1 turn the prompt off) and title. */
public final class TypedItemData extends ItemData {
    public final int kind;
    public final String title;

    public TypedItemData(int kind, String title) {
        // Passes null for both base fields, so kind and title alone describe this entry.
        super(null, null);
        this.kind = kind;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
