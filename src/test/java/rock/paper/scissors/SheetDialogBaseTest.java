/*
 * Tests the show and dismiss cycle of SheetDialogBase and the buttons of ConfirmDialog. Sheet
 * builds its Content through a ContextHolder and counts initView calls. The first test shows the
 * sheet, checks that the label sits in the dialog's window, that initView runs once across a
 * dismiss and re-show, and that a click on the root outside the card dismisses it. The second test
 * presses the confirm and cancel buttons with raw touch events and records which actions run in
 * which order.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetDialogBaseTest {
    static final class Content extends BaseContentView {
        final TextView label;

        Content(ViewContext context) {
            super(context);
            label = new TextView(context);
            label.setText("hello");
            // The label goes into the card and the card into root, so root holds the whole content
            // and a click on root itself lands outside the card.
            card.addView(label);
            root.addView(card);
        }

        @Override
        public RelativeLayout getContentCard() {
            return card;
        }
    }

    public static final class Sheet extends SheetDialogBase {
        final ContextHolder content;
        int initViews;

        public Sheet(ViewContext context) {
            super(context);
            // The test relies on getContentView returning the same Content that was shown, so that
            // instance is kept in the holder.
            content = new ContextHolder(() -> new Content(context));
        }

        @Override
        public BaseContentView getContentView() {
            return (Content) content.getValue();
        }

        @Override
        public void initView() {
            // initSheet does the base sheet setup, and initViews counts how often the base calls
            // initView.
            initSheet();
            initViews++;
        }
    }

    private ViewContext context;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.context = activity.getApplicationContext();
        AppGlobals.dialogManager = new ItemRepository();
        context = new ViewContext(activity);
    }

    @Test
    public void sheetShowsItsContentAndDismisses() {
        Sheet sheet = new Sheet(context);
        sheet.show();
        // Idling the main looper runs anything that show posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
        Content content = (Content) sheet.getContentView();
        // Sharing the decor view as root proves the label was added to this dialog's window.
        assertSame(sheet.getWindow().getDecorView(), content.label.getRootView());
        assertEquals(1, sheet.initViews);

        sheet.dismiss();
        assertFalse(sheet.isShowing());
        // Showing again after a dismiss leaves initViews at 1, so setup runs once per sheet and
        // not once per show.
        sheet.show();
        assertEquals(1, sheet.initViews);

        // a touch outside the card closes a cancelable sheet
        content.root.performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void confirmDialogButtonsRunTheirActions() throws Exception {
        ConfirmDialog dialog = new ConfirmDialog(context);
        StringBuilder calls = new StringBuilder();
        // onConfirm records but does not dismiss, so the dialog is still showing after confirm;
        // onCancel dismisses it, and that dismissal is followed by onClose, as the recorded order
        // shows.
        dialog.onConfirm = d -> calls.append("confirm;");
        dialog.onCancel = d -> {
            calls.append("cancel;");
            ((BaseDialog) d).dismiss();
            return null;
        };
        dialog.onClose = d -> calls.append("close;");
        dialog.show();
        ConfirmDialogContent view = dialog.getContentLayout();
        view.confirmButton.root.dispatchTouchEvent(TouchEvents.down());
        view.confirmButton.root.dispatchTouchEvent(TouchEvents.up());
        assertTrue(dialog.isShowing());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.down());
        // A down followed by cancel is not a press, so no action runs.
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.cancel());
        assertEquals("confirm;", calls.toString());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.down());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.up());
        assertEquals("confirm;cancel;close;", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
