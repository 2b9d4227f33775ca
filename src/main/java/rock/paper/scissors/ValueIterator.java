/*
 * Walks a map's entries. When state is 0 it returns each entry itself, and when state is 1 it
 * returns only the entry's value; which constructor runs fixes the state permanently.
 */
package rock.paper.scissors;

public final class ValueIterator extends EntryIteratorBase {
    public final int state;

    public ValueIterator(MapEntries source) {
        super(source.backingMap);
        this.state = 0;
    }


    @Override
    public final Object next() {
        switch (this.state){
            case 0:
                return nextEntry();
            default:
                return nextEntry().value;
        }
    }

    /**
     * The int argument is not read; choosing this overload alone switches the iterator to
     * returning values.
     */
    public ValueIterator(MapEntries source, int ignored) {
        super(source.backingMap);
        this.state = 1;
    }
}
