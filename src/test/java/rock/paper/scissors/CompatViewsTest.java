/*
 * Robolectric tests that feed small hand-built inputs to popup menu, toolbar, seek bar, list edge
 * and node-group helpers, and to the text filter and transformation pieces. They check recorded
 * side effects, not rendering. Each test builds its own objects from the one application context.
 * The static TextSanitizer instance is shared, and the last test loads it. Popup and Nested turn
 * every abstract setter into a no-op, so only their base classes' measuring and click-routing code
 * runs.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Popup menu, toolbar, seek bar, list geometry, node groups and the emoji text pieces. */
@RunWith(RobolectricTestRunner.class)
public class CompatViewsTest {
    /**
     * These views are never attached to a window, so where geometry matters the tests size them
     * with explicit layout() calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Concrete popup with empty setters, so onItemClick can be called without an anchor, window or
     * menu having been set.
     */
    static class Popup extends AbstractPopupMenu {
        public void setModal(boolean m) {}
        public void setAnchorGravity(int g) {}
        public void setOnDismissListener(PopupWindow.OnDismissListener l) {}
        public void setMaxWidth(int w) {}
        public void performMenuItem(int p) {}
        public void setAnchorView(View a) {}
        public void setMenu(MenuModel m) {}
        public void setClippingEnabled(boolean e) {}
    }

    /**
     * The same empty stubs over NestedPopupMenu, so the test can check that the nested variant
     * routes a click with a different flag.
     */
    static class Nested extends NestedPopupMenu {
        public void setModal(boolean m) {}
        public void setAnchorGravity(int g) {}
        public void setOnDismissListener(PopupWindow.OnDismissListener l) {}
        public void setMaxWidth(int w) {}
        public void performMenuItem(int p) {}
        public void setAnchorView(View a) {}
        public void setMenu(MenuModel m) {}
        public void setClippingEnabled(boolean e) {}
    }

    /**
     * Builds a fake menu item that carries only a title, which is all the adapter measuring and
     * the click callback read here.
     */
    private static MenuItem item(String title) {
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle(title);
        return item;
    }

    /**
     * The seen list interleaves the flags and titles from each click. With a header at list
     * position 0, position 2 maps to adapter index 1, the long title, with flag 0. The nested
     * popup's click at position 0 of the plain list hits "A" with flag 4. After "A" is disabled,
     * the last click records flag 0 with no title, so the callback never fires for a disabled
     * item.
     */
    @Test
    public void popupMeasuresItemsAndRoutesClicksToItsMenu() {
        // Holds Integer flags and titles in one list, so the assertion also checks their order.
        ArrayList<Object> seen = new ArrayList<>();
        MenuModel menu = new MenuModel() {
            @Override
            public boolean performItemAction(MenuItem item, MenuCallback presenter, int flags) {
                seen.add(flags);
                return super.performItemAction(item, presenter, flags);
            }
        };
        // The callback is reached through super.performItemAction, which runs after the override
        // has already recorded the flags.
        menu.callback = item -> seen.add(item.getTitle());
        menu.items.add(item("A"));
        MenuListAdapter adapter = new MenuListAdapter(menu);
        // A limit of 10000 is far above any title width, so the result is the natural width of the
        // widest item.
        int narrow = AbstractPopupMenu.measureMaxItemWidth(adapter, context, 10000);
        menu.items.add(item("A much longer title"));
        int wide = AbstractPopupMenu.measureMaxItemWidth(adapter, context, 10000);
        assertTrue(narrow > 0 && wide > narrow);
        // Both items are present now, so the widest width is larger than narrow; getting narrow
        // back shows the third argument caps the result.
        assertEquals(narrow, AbstractPopupMenu.measureMaxItemWidth(adapter, context, narrow));

        ListView list = new ListView(context);
        list.addHeaderView(new TextView(context));
        list.setAdapter(adapter);
        new Popup().onItemClick(list, null, 2, 0);
        ListView plain = new ListView(context);
        plain.setAdapter(adapter);
        new Nested().onItemClick(plain, null, 0, 0);
        menu.items.get(0).setEnabled(false);
        // Disabling the item still records its flags, but the expected list shows no title after
        // the final 0.
        new Popup().onItemClick(plain, null, 0, 0);
        assertEquals(Arrays.asList(0, "A much longer title", 4, "A", 0), seen);
    }

    /**
     * The collapser runs three times: with no expanded presenter, with a presenter that has no
     * expanded item, and with an expanded item. The first two runs must not throw, and only the
     * third collapses anything.
     */
    @Test
    public void toolbarCollapserCollapsesTheExpandedItemIfAny() {
        Toolbar toolbar = new Toolbar(context);
        new ToolbarCollapser(toolbar, 1).run();
        boolean[] collapsed = {false};
        toolbar.mExpandedMenuPresenter = new ExpandedMenuPresenter();
        new ToolbarCollapser(toolbar, 1).run();
        // The expanded item is a single-method type, and the lambda stands in for its collapse
        // action.
        toolbar.mExpandedMenuPresenter.expandedItem = () -> collapsed[0] = true;
        new ToolbarCollapser(toolbar, 1).run();
        assertTrue(collapsed[0]);
    }

    /**
     * Pressing the bar must push state_pressed into the tick drawable's state. With max 4,
     * drawTickMarks draws five ticks, one for each position from 0 to 4. With max 1 the count
     * stays at 5, so no ticks are drawn then.
     */
    @Test
    public void seekBarKeepsTickMarkStateAndDrawsOneTickPerStep() {
        StatefulSeekBar bar = new StatefulSeekBar(context, null);
        StateListDrawable ticks = new StateListDrawable();
        ticks.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.RED));
        ticks.addState(new int[0], new ColorDrawable(Color.BLUE));
        bar.helper.drawable = ticks;
        bar.setPressed(true);
        assertTrue(Arrays.stream(ticks.getState()).anyMatch(s -> s == android.R.attr.state_pressed));

        int[] draws = {0};
        bar.helper.drawable = new ColorDrawable(Color.RED) {
            @Override
            public void draw(Canvas canvas) {
                draws[0]++;
            }
        };
        bar.setMax(4);
        // Gives the bar a 200 by 40 size before drawing; the canvas below matches it.
        bar.layout(0, 0, 200, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
        bar.helper.drawTickMarks(canvas);
        assertEquals(5, draws[0]);
        bar.setMax(1);
        bar.helper.drawTickMarks(canvas);
        assertEquals(5, draws[0]);
    }

    @Test
    public void edgesIncludeInsetsAndMargins() {
        RecyclerLayout layout = new RecyclerLayout(1) {};
        View child = new View(context);
        ItemLayoutParams lp = new ItemLayoutParams();
        lp.setMargins(8, 5, 10, 10);
        lp.insets.set(4, 2, 3, 6);
        lp.holder = new TextHolder();
        child.setLayoutParams(lp);
        child.layout(40, 50, 140, 100);

        EdgeMeasurer horizontal = new EdgeMeasurer(layout, 0);
        EdgeMeasurer vertical = new EdgeMeasurer(layout, 1);
        // Each edge adds the inset and margin on that side. Horizontal before is 40 - 4 - 8 = 28
        // and after is 140 + 3 + 10 = 153. Vertical before is 50 - 2 - 5 = 43 and after is 100 + 6
        // + 10 = 116.
        assertEquals(28, horizontal.getOffsetBefore(child));
        assertEquals(153, horizontal.getOffsetAfter(child));
        assertEquals(43, vertical.getOffsetBefore(child));
        assertEquals(116, vertical.getOffsetAfter(child));
        // The span is the padding on both sides together.
        RecyclerLayout padded = new RecyclerLayout(0) {
            @Override
            public int getPaddingEnd() {
                return 6;
            }
        };
        padded.paddingStart = 6;
        // The start padding comes from a field and the end padding from the overridden getter: 6 +
        // 6 = 12.
        assertEquals(12, new EdgeMeasurer(padded, 0).getSpan());

        Rect offsets = new Rect(1, 1, 1, 1);
        // The offsets start as 1,1,1,1 and must come back empty, so the base decoration clears
        // them rather than leaving them as they were.
        new ItemDecoration() {}.getItemOffsets(offsets, child);
        assertTrue(offsets.isEmpty());
        // Two fixed entries of the static key table, checked by their key.
        assertEquals(1, KeyCodeTable.mapping.get(0));
        assertEquals(66, KeyCodeTable.mapping.get(114));
    }

    static class Node extends ChildNode {}

    /**
     * Appends straight into children and childCount; the test later uses the same fields to link
     * outer into inner.
     */
    static class Group extends CompositeNode {
        Group(ChildNode... nodes) {
            for (ChildNode node : nodes) {
                children[childCount++] = node;
            }
        }
    }

    /**
     * a is shared by both groups, and outer is made a child of inner, forming a cycle. The
     * expected list holds every node once, so collection ends and skips nodes it has already seen.
     * The results list receives the collector itself, exactly once.
     */
    @Test
    public void compositeNodeCollectsEachChildOnceAndVisitsNestedGroups() {
        Node a = new Node();
        Node b = new Node();
        Node c = new Node();
        Group inner = new Group(a, c);
        Group outer = new Group(a, b, inner);
        inner.children[inner.childCount++] = outer;
        Collector collector = new Collector();
        ArrayList results = new ArrayList();
        outer.collectInto(0, collector, results);
        assertEquals(Arrays.asList(a, b, inner, c, outer), collector.items);
        assertEquals(Arrays.asList(collector), results);
    }

    @Test
    public void emojiPiecesProcessTextOnceTheSanitizerHasLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText view = new EditText(activity);
        activity.setContentView(view);
        // The filter is built on the view and then installed, so it can process text on later
        // edits.
        TextInputFilter filter = new TextInputFilter(view);
        view.setFilters(new InputFilter[] {filter});
        TextTransformWrapper transform = new TextTransformWrapper(null);

        // Before the sanitizer loads, the filter and the transformation both pass text through
        // unchanged, though the filter has already created its helper.
        view.setText("ab:)");
        assertEquals("ab:)", view.getText().toString());
        assertNotNull(filter.helper);
        assertEquals("x:)", transform.getTransformation("x:)", view).toString());

        // Loading triggers re-processing of text already in the view: without another setText the
        // view now shows the replaced text. Appended text and the transformation are also
        // processed from now on.
        TextSanitizer.getInstance().load(t -> t.toString().contains(":)") ? t.toString().replace(":)", "\u263A") : t);
        assertEquals("ab\u263A", view.getText().toString());
        view.append("c:)");
        assertEquals("ab\u263Ac\u263A", view.getText().toString());
        assertEquals("y\u263A", transform.getTransformation("y:)", view).toString());
        String plain = "plain";
        // When the loaded function returns its input, sanitize returns the same instance and not a
        // copy.
        assertSame(plain, TextSanitizer.getInstance().sanitize(0, plain.length(), plain));
        view.setFilters(new InputFilter[0]);
        view.setText("z:)");
        // With the filter removed from the view, reapply leaves the new text unprocessed.
        filter.helper.reapply();
        assertEquals("z:)", view.getText().toString());
        assertNull(new TextTransformWrapper(null).getTransformation(null, view));
    }
}
