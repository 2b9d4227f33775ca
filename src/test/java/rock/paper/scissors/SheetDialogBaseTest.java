package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class SheetDialogBaseTest {
    static final class Content extends BaseContentView {
        final TextView label;

        Content(ViewContext context) {
            super(context);
            label = new TextView(context);
            label.setText("hello");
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
            content = new ContextHolder(() -> new Content(context));
        }

        @Override
        public BaseContentView getContentView() {
            return (Content) content.getValue();
        }

        @Override
        public void initView() {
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

    /** Finds the dialog of a type for a context the way the screens do, or builds it. */
    private static <T extends BaseDialog> T dialogOf(Class<T> type, ViewContext owner) throws Exception {
        Iterator<BaseDialog> it = AppGlobals.getDialogManager().getDialogs(owner).iterator();
        while (it.hasNext()) {
            BaseDialog dialog = it.next();
            if (Checks.areEqual(dialog.owner, owner) && type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return type.getConstructor(ViewContext.class).newInstance(owner);
    }

    @Test
    public void sheetShowsItsContentAndDismisses() {
        Sheet sheet = new Sheet(context);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
        Content content = (Content) sheet.getContentView();
        assertSame(sheet.getWindow().getDecorView(), content.label.getRootView());
        assertEquals(1, sheet.initViews);

        sheet.dismiss();
        assertFalse(sheet.isShowing());
        sheet.show();
        assertEquals(1, sheet.initViews);

        // a touch outside the card closes a cancelable sheet
        content.root.performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void askingTwiceForADialogGivesTheSameOne() throws Exception {
        LoadingDialog first = dialogOf(LoadingDialog.class, context);
        assertSame(first, dialogOf(LoadingDialog.class, context));
        assertNotSame(first, dialogOf(ConfirmDialog.class, context));

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotSame(first, dialogOf(LoadingDialog.class, new ViewContext(other)));
    }

    @Test
    public void confirmDialogButtonsRunTheirActions() throws Exception {
        ConfirmDialog dialog = dialogOf(ConfirmDialog.class, context);
        StringBuilder calls = new StringBuilder();
        dialog.onConfirm = d -> calls.append("confirm;");
        dialog.onCancel = d -> {
            calls.append("cancel;");
            ((BaseDialog) d).dismiss();
            return null;
        };
        dialog.onClose = d -> calls.append("close;");
        dialog.show();
        DialogHost2 view = dialog.getContentLayout();
        assertTrue(view.confirmButton.root.dispatchTouchEvent(TouchEvents.down()));
        assertEquals(0.6f, view.confirmButton.root.getAlpha(), 0.001f);
        view.confirmButton.root.dispatchTouchEvent(TouchEvents.up());
        assertEquals(1f, view.confirmButton.root.getAlpha(), 0.001f);
        assertTrue(dialog.isShowing());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.down());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.cancel());
        assertEquals("confirm;", calls.toString());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.down());
        view.cancelButton.root.dispatchTouchEvent(TouchEvents.up());
        assertEquals("confirm;cancel;close;", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
