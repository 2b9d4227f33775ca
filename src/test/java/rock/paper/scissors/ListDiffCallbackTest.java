package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListDiffCallbackTest {
    private static ListDiffCallback callback(List oldList, List newList) {
        // This observer is never checked; events are recorded by the Recorder passed to
        // dispatchTo.
        DataObserver ignored = new Recorder();
        TaskDatabase differ = new TaskDatabase(ignored, new DiffCallbackBase() {
            @Override
            public boolean isSameItem(Object oldItem, Object newItem) {
                // Identity is the first character only, so "banana" and "blueberry" are the same
                // item with different content.
                return ((String) oldItem).charAt(0) == ((String) newItem).charAt(0);
            }

            @Override
            public boolean isSameContent(Object oldItem, Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        return new ListDiffCallback(new ListPair(oldList, newList, differ));
    }

    static final class Recorder implements DataObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            events.add("change " + start + "+" + count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            events.add("insert " + start + "+" + count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            events.add("remove " + start + "+" + count);
        }

        @Override
        public void onItemRangeMoved(int from, int to) {
            events.add("move " + from + ">" + to);
        }
    }

    @Test
    public void comparesOldPositionsWithNewOnes() {
        ListDiffCallback cb = callback(Arrays.asList("apple", "banana"), Arrays.asList("blueberry"));
        assertEquals(2, cb.getOldListSize());
        assertEquals(1, cb.getNewListSize());
        // Positions are old-list then new-list: old 1 is "banana", new 0 is "blueberry".
        assertTrue(cb.areItemsTheSame(1, 0));
        assertFalse(cb.areItemsTheSame(0, 0));
        assertFalse(cb.areContentsTheSame(1, 0));
    }

    @Test
    public void diffTellsRemovalsInsertionsAndChangesFromTheEnd() {
        Recorder recorder = new Recorder();
        // Old a1 b1 c1 d1 becomes x1 a1 c2 e1. The updates run from the end so earlier positions
        // stay valid: d1 out and e1 in at 3, c1 changed to c2 at 2, b1 out at 1, x1 in at 0.
        TaskFuture.calculate(callback(Arrays.asList("a1", "b1", "c1", "d1"), Arrays.asList("x1", "a1", "c2", "e1")))
                .dispatchTo(recorder);
        assertEquals(Arrays.asList("remove 3+1", "insert 3+1", "change 2+1", "remove 1+1", "insert 0+1"),
                recorder.events);
    }
}
