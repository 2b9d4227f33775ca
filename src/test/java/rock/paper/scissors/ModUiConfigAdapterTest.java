package rock.paper.scissors;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ModUiConfigAdapterTest {
    /**
     * Stands in for the Rule constructor so the cases below read as one line each.
     */
    static ModUiConfig.SeekBarItem.Rule rule(String prefix, int start, int end, double initial, double diff) {
        return new ModUiConfig.SeekBarItem.Rule(prefix, start, end, initial, diff);
    }

    /**
     * Every case shares one SeekBarItem, so only the rules and the progress change the text.
     */
    static String text(int progress, ModUiConfig.SeekBarItem.Rule... rules) {
        ModUiConfig.SeekBarItem item = new ModUiConfig.SeekBarItem(5, "SeekBar", 0, "speed", "Speed", 20, 0, true,
                "On", "Off", Arrays.asList(rules));
        return ModUiConfigAdapter.Companion.getSeekBarText(item, progress);
    }

    @Test
    public void seekBarTextFollowsTheRules() {
        ModUiConfig.SeekBarItem.Rule base = rule("x", 0, 0, 1.0, 0.0);
        ModUiConfig.SeekBarItem.Rule steps = rule("x", 1, 10, 1.0, 0.5);
        // whole values drop the decimal point, fractional ones keep it
        assertEquals("x1", text(0, base, steps));
        // Progress 4 falls in the steps rule: 1.0 + 4 × 0.5 = 3.0, printed as "x3".
        assertEquals("x3", text(4, base, steps));
        // Progress 3 gives 1.0 + 3 × 0.5 = 2.5.
        assertEquals("x2.5", text(3, base, steps));
        // no rule contains the progress
        assertEquals("", text(11, base, steps));
        // the first single-point rule sets the base (else 0): distance from it, on either side
        ModUiConfig.SeekBarItem.Rule around = rule("v", 0, 10, 0.0, 1.0);
        // Rule b is the first single-point rule, so the base is 5, and |2 - 5| × 1.0 = 3.
        assertEquals("v3", text(2, around, rule("b", 5, 5, 0.0, 0.0)));
        // With no single-point rule the base is 0, so the distance is 2.
        assertEquals("v2", text(2, around));
        // overlapping ranges: the earlier rule wins
        assertEquals("a2", text(2, rule("a", 0, 5, 0.0, 1.0), rule("b", 0, 5, 10.0, 1.0)));
        // fractions are cut, not rounded, after ten digits
        assertEquals("0.1234567891", text(1, rule("", 1, 1, 0.12345678919, 0.0)));
    }

    /** A list that records the positions it is asked to scroll to. */
    static final class RecordingList extends ArchiveListView {
        /**
         * Holds positions instead of scrolling, so the test can check how often and where.
         */
        final List<Integer> scrolled = new ArrayList<>();

        RecordingList(Activity activity) {
            super(activity);
        }

        @Override
        public void scrollToPosition(int position) {
            // Leaves out the super call, so the list never actually moves.
            scrolled.add(position);
        }
    }

    /**
     * Item view whose root is the given view; the SelectionListener is built on the list through
     * it.
     */
    static final class Content extends BaseItemView {
        final View root;

        Content(ViewContext context, View root) {
            super(context);
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    @Test
    public void setItemsReportsAPlayerModEntryThatBecomesVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewContext context = new ViewContext(activity);
        RecordingList list = new RecordingList(activity);
        activity.setContentView(list);
        // A Java lambda for a Kotlin function that returns Unit must return Unit.INSTANCE.
        ModUiConfigAdapter adapter = new ModUiConfigAdapter(context, true, new FocusDelayer((Window) null),
                new SelectionListener(new Content(context, list)), item -> Unit.INSTANCE);
        UiItem label = new ModUiConfig.StateLabelItem(9, "StateLabel", 0, "Version", "1.0");
        UiItem hidden = new ModUiConfig.SubMenuPlayerModItem(8, "SubMenuPlayerMod", 1, "Mods", "g", false);
        UiItem shown = new ModUiConfig.SubMenuPlayerModItem(8, "SubMenuPlayerMod", 1, "Mods", "g", true);

        // The mod entry is hidden at first (last argument false), so there is nothing to report
        // yet.
        adapter.setItems(Arrays.asList(label, hidden));
        MenuBottomSheetTest.idle();
        adapter.setItems(Arrays.asList(label, shown));
        MenuBottomSheetTest.idle();
        // reported once, with its adapter position; already shown entries are not reported again
        adapter.setItems(Arrays.asList(label, shown));
        MenuBottomSheetTest.idle();
        // Position 1 is the mod entry's index in the item list, recorded once across the three
        // updates.
        assertEquals(Arrays.asList(1), list.scrolled);
    }
}
