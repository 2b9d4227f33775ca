/*
 * The slot stores one value in the field picked by ItemIdUtil.typeOf(kind): groups 0 and 7 use
 * tag, 1 and 6 floatValue, 2 and 3 intValue, 4 stringValue, and 5 boolValue.
 */
package rock.paper.scissors;

/**
 * Slot with type-erased payload; the kind decides which field holds the value.
 */
public final class TypedSlot {

    public final int kind;
    public int tag;
    public float floatValue;
    public int intValue;
    public String stringValue;
    public boolean boolValue;
    public final boolean frozen;

    /**
     * Only kind is taken from source; a slot built this way is never frozen.
     */
    public TypedSlot(TypedSlot source, Object value) {
        kind = source.kind;
        frozen = false;
        setValue(value);
    }

    public final void setValue(Object value) {
        int group = ItemIdUtil.typeOf(kind);
        // Any other group stores nothing. A value of the wrong boxed type throws
        // ClassCastException, and null throws when a number or boolean is unboxed.
        switch (group) {
            case 0:
            case 7:
                tag = ((Integer) value).intValue();
                break;

            case 1:
            case 6:
                floatValue = ((Float) value).floatValue();
                break;

            case 2:
            case 3:
                intValue = ((Integer) value).intValue();
                break;

            case 4:
                stringValue = (String) value;
                break;

            case 5:
                boolValue = ((Boolean) value).booleanValue();
                break;
        }
    }
}
