/*
 * Limits a source sequence to a count and rejects negative counts when constructed. Iteration goes
 * through a ReadOnlyListIterator built over this wrapper.
 */
package rock.paper.scissors;

import java.util.Iterator;

public final class TakeSequence implements ItemSequence {
    public final ItemSequence source;
    public final int count;

    public TakeSequence(ItemSequence sequence, int count) {
        source = sequence;
        this.count = count;
        // Zero passes this check.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyListIterator(this);
    }
}
