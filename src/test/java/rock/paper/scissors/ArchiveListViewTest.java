/*
 * Tests that ArchiveListView, fed by a ListAdapterBase subclass, applies a new list by diffing
 * rather than rebuilding, and that only the last submitted list is shown. The Adapter counts the
 * holders it creates and records the positions it binds. submit waits for the commit callback by
 * idling the main looper. rows reads each row's text and checks that it is the matching child
 * view.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ArchiveListViewTest {
    /** Rows show their string; items are the same when their first letter matches. */
    static final class Adapter extends ListAdapterBase<String, BaseHolder> {
        /**
         * Positions passed to onBindViewHolder, in call order; together with created it is reset
         * after the first list, so only the diff's work is counted.
         */
        final List<Integer> bound = new ArrayList<>();
        int created;

        Adapter() {
            super(new DiffCallbackBase() {
                @Override
                public boolean isSameItem(Object oldItem, Object newItem) {
                    return ((String) oldItem).charAt(0) == ((String) newItem).charAt(0);
                }

                @Override
                public boolean isSameContent(Object oldItem, Object newItem) {
                    return oldItem.equals(newItem);
                }
            });
        }

        @Override
        public BaseHolder onCreateViewHolder(ArchiveListView parent, int viewType) {
            created++;
            return new BaseHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            bound.add(position);
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    private ArchiveListView list;
    private Adapter adapter;

    @Before
    public void setUp() {
        list = new ArchiveListView(Robolectric.buildActivity(Activity.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(1));
        adapter = new Adapter();
        list.setAdapter(adapter);
    }

    /**
     * Submits a copy of the items, then up to 400 times idles the main looper and sleeps 5 ms
     * until the commit callback runs, about two seconds in all; a final idle runs any work posted
     * by the commit.
     */
    private void submit(String... items) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        adapter.submitList(new ArrayList<>(Arrays.asList(items)), () -> done.set(true));
        for (int i = 0; i < 400 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("list was not shown", done.get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getRowCount(); i++) {
            View row = list.getHolderAt(i).itemView;
            // Each holder's view must also sit at the same index among the rows container's
            // children, so the order of views matches the adapter's order.
            assertEquals(row, list.rows.getChildAt(i));
            texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    @Test
    public void newListUpdatesOnlyWhatChanged() throws Exception {
        submit("apple", "banana", "cherry");
        adapter.bound.clear();
        adapter.created = 0;
        // apple goes, banana only moves up, cherry changes its content, date is new
        submit("banana", "cherries", "date");
        assertEquals(Arrays.asList("banana", "cherries", "date"), rows());
        // Trace: the new first letters b, c, d are diffed against a, b, c. b keeps its content, so
        // it is not rebound. c matches with new content and is rebound at 1. d has no match, so
        // one holder is created and bound at 2.
        assertEquals(1, adapter.created);
        assertEquals(Arrays.asList(1, 2), adapter.bound);
        for (int i = 0; i < list.getRowCount(); i++) {
            assertEquals(i, list.getHolderAt(i).getAdapterPosition());
        }
    }

    @Test
    public void latestSubmitWins() throws Exception {
        submit("apple", "banana");
        // This list has no callback and is not waited for; the next submit replaces it, and only
        // the later list's rows remain.
        adapter.submitList(new ArrayList<>(Arrays.asList("xylophone")));
        submit("kiwi", "apple");
        assertEquals(Arrays.asList("kiwi", "apple"), rows());
    }
}
