/*
 * Each click is followed by MenuBottomSheetTest.idle so posted UI work runs before
 * ShadowDialog.getLatestDialog is read. The panel first lists 18 entries, a search narrows it to
 * one, and pressing help again after a dismiss shows the same panel.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The menu's header button opens the options sheet, whose help button opens the instructions panel. */
@RunWith(RobolectricTestRunner.class)
public class ClickListenerTest {
    @Test
    public void menuLeadsToThePanelListingAllCodes() throws Exception {
        MenuBottomSheetTest.setUpGlobals();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuBottomSheet sheet = new MenuBottomSheet(new ViewContext(activity));
        sheet.showMenu("main");
        MenuBottomSheetTest.idle();
        ((MenuBinding) sheet.getContentView()).optionsButton.performClick();
        MenuBottomSheetTest.idle();
        OptionsDialog options = (OptionsDialog) ShadowDialog.getLatestDialog();
        ((ContentBinding) options.getContentView()).helpButton.performClick();
        MenuBottomSheetTest.idle();
        SearchPanel panel = (SearchPanel) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(18, panel.adapter.getItemCount());

        panel.dismiss();
        ((ContentBinding) options.getContentView()).helpButton.performClick();
        MenuBottomSheetTest.idle();
        // assertSame shows help reopens the existing panel object rather than building a new one.
        assertSame(panel, ShadowDialog.getLatestDialog());
        // Searching for one code leaves a single matching row.
        panel.getSearchView().searchInput.setText("printbiome");
        panel.getSearchView().searchButton.performClick();
        MenuBottomSheetTest.idle();
        assertEquals(1, panel.adapter.getItemCount());
    }
}
