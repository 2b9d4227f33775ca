/*
 * Drives ArchiveConfirmLambda over a stub holder and reads back what each ExpandState did to the
 * label text, icon rotation and view visibility. The holder hands out fixed views, so every change
 * the lambda makes can be checked on them directly.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The instructions section expanding and collapsing (ArchiveConfirmLambda label 4). */
@RunWith(RobolectricTestRunner.class)
public class ExpandStateTest {
    final View arrow = new View(RuntimeEnvironment.getApplication());
    final View list = new View(RuntimeEnvironment.getApplication());
    final View empty = new View(RuntimeEnvironment.getApplication());
    final View icon = new View(RuntimeEnvironment.getApplication());
    final TextView label = new TextView(RuntimeEnvironment.getApplication());

    /**
     * getExpanded always reports false, so only the state passed to apply decides the result.
     */
    final ExpandableHolder holder = new ExpandableHolder() {
        public View getArrowIcon() { return arrow; }
        public boolean getExpanded() { return false; }
        public View getListView() { return list; }
        public View getEmptyView() { return empty; }
        public View getExpandIcon() { return icon; }
        public TextView getLabelView() { return label; }
    };

    void apply(ExpandState state) {
        // The continuation ignores its result. The assertions follow at once, so the test relies
        // on apply finishing without suspending.
        new ArchiveConfirmLambda(4, holder).apply(state, new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        });
    }

    @Test
    public void expandAndCollapseChangeViewsAndLabel() {
        // Expanded rotates the icon to 90 degrees, shows the arrow and sets the collapse label.
        // Collapsed rotates it back to 0 and hides the list. Plain hides the arrow and shows the
        // empty view.
        apply(ExpandState.EXPANDED);
        assertEquals("收起", label.getText().toString());
        assertEquals(90f, icon.getRotation(), 0f);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        apply(ExpandState.COLLAPSED);
        assertEquals("指令", label.getText().toString());
        assertEquals(0f, icon.getRotation(), 0f);
        assertEquals(View.GONE, list.getVisibility());
        apply(ExpandState.PLAIN);
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
