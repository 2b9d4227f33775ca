/*
 * Each helper is exercised through a small inline instance, and each test pins the List-style
 * contract or the parsing rules that type follows. That includes the exceptions for unsupported
 * calls and out-of-range indexes. IndexedMap's presence array marks empty slots with -1.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read-only lists, collection views, map iterators, sequences and the time rule. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsValuesTest {

    /**
     * Builds a ReadOnlyList from get and size alone, so every other List method under test comes
     * from ReadOnlyList itself.
     */
    static ReadOnlyList listOf(Object... items) {
        return new ReadOnlyList() {
            public Object get(int index) {
                return items[index];
            }

            public int size() {
                return items.length;
            }
        };
    }

    @Test
    public void readOnlyListActsAsAnUnmodifiableList() {
        ReadOnlyList list = listOf("a", "b", null, "b");
        List<Object> same = Arrays.asList("a", "b", null, "b");
        // Equality and hashCode must agree with a plain List of the same elements in both
        // directions, nulls included.
        assertTrue(list.equals(same) && same.equals(list));
        assertEquals(same.hashCode(), list.hashCode());
        assertEquals("[a, b, null, b]", list.toString());
        assertEquals(1, list.indexOf("b"));
        assertEquals(3, list.lastIndexOf("b"));
        assertEquals(2, list.indexOf(null));
        assertTrue(list.contains(null));
        assertEquals(Arrays.asList("b", null), list.subList(1, 3));
        // listIterator(2) starts between indexes 1 and 2: previous returns "b" from index 1 and
        // leaves nextIndex at 1.
        ListIterator it = list.listIterator(2);
        assertEquals("b", it.previous());
        assertEquals(1, it.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "c"));
        assertThrows(UnsupportedOperationException.class, () -> it.remove());
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(5));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 5));
        assertFalse(listOf("a").equals(listOf("a", "b")));
    }

    @Test
    public void valuesViewWritesRemovalsThroughToTheStore() {
        ObjectListStore store = new ObjectListStore();
        store.entries.add(new Object[] {"k1", 1});
        store.entries.add(new Object[] {"k2", 2});
        store.entries.add(new Object[] {"k3", 1});
        store.entries.add(new Object[] {"k4", 3});
        ObjectCollectionView values = new ObjectCollectionView(store);
        // Value 1 belongs to k1 and k3, so removeAll drops both entries from the store and leaves
        // 2 and 3; retainAll(3) then drops k2.
        assertTrue(values.removeAll(Arrays.asList(1)));
        assertArrayEquals(new Integer[] {2, 3}, values.toArray(new Integer[0]));
        assertTrue(values.retainAll(Arrays.asList(3)));
        assertArrayEquals(new Object[] {3}, values.toArray());
        assertThrows(UnsupportedOperationException.class, () -> values.add(4));
        Iterator it = values.iterator();
        // remove before any next throws; once next has returned 3, remove deletes that last entry
        // and the view is empty.
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals(3, it.next());
        it.remove();
        assertTrue(values.isEmpty() && !it.hasNext());
    }

    /**
     * Yields slot indexes as keys: next records the current index, steps past it and lets seekNext
     * move to the next occupied slot.
     */
    static class Keys extends IndexIterator {
        Keys(IndexedMap map) {
            super(map);
        }

        int next() {
            lastReturned = index++;
            seekNext();
            return lastReturned;
        }
    }

    @Test
    public void indexIteratorSkipsEmptySlotsAndRemovesOnlyAfterNext() {
        // Slots 1 and 3 are occupied, so next yields 1; remove clears slot 1, and the following
        // next yields 3.
        IndexedMap map = new IndexedMap(new int[] {-1, 0, -1, 2});
        Keys keys = new Keys(map);
        assertThrows(IllegalStateException.class, keys::remove);
        assertEquals(1, keys.next());
        keys.remove();
        assertEquals(-1, map.presence[1]);
        assertThrows(IllegalStateException.class, keys::remove);
        assertEquals(3, keys.next());
        assertFalse(keys.hasNext());
        map.readOnly = true;
        assertThrows(UnsupportedOperationException.class, keys::remove);
    }

    @Test
    public void takeSequenceYieldsAtMostCountItems() {
        ItemSequence source = () -> Arrays.asList(1, 2, 3).iterator();
        List<Object> taken = new ArrayList<>();
        new TakeSequence(source, 2).iterator().forEachRemaining(taken::add);
        assertEquals(Arrays.asList(1, 2), taken);
        // A count of 0 yields nothing, a count above the source size yields the whole source (3
        // more items, 5 in total), and a negative count is rejected.
        assertFalse(new TakeSequence(source, 0).iterator().hasNext());
        new TakeSequence(source, 5).iterator().forEachRemaining(taken::add);
        assertEquals(5, taken.size());
        assertThrows(IllegalArgumentException.class, () -> new TakeSequence(source, -1));
    }

    @Test
    public void timeRangeRuleParsesItsCycle() throws Exception {
        TimeRangeRule rule = TimeRangeRule.fromJson(new JSONObject(
                "{\"time_start\":\"08:00\",\"cycle\":{\"day\":[1,15],"
                        + "\"weekday\":[{\"type\":\"work\",\"start\":2,\"exclude\":[3]}]}}"));
        assertEquals("08:00", rule.timeStart);
        // A missing time_end parses as an empty string.
        assertEquals("", rule.timeEnd);
        assertEquals(Arrays.asList(1L, 15L), rule.cycle.days);
        ModCategory weekday = (ModCategory) rule.cycle.weekdays.get(0);
        assertEquals("work", weekday.name);
        assertEquals(Arrays.asList(3L), weekday.items);

        // An empty cycle object gives an empty day list but a null weekday list, and no cycle at
        // all leaves cycle null.
        TimeRangeRule bare = TimeRangeRule.fromJson(new JSONObject("{\"cycle\":{}}"));
        assertTrue(bare.cycle.days.isEmpty());
        assertEquals(null, bare.cycle.weekdays);
        assertEquals(null, TimeRangeRule.fromJson(new JSONObject("{}")).cycle);
    }
}
