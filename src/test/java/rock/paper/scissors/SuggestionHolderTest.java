package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.solvoza.mod.core.db.AppDatabase;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's player-mod entry opens the built-in mods sheet: the loopback server's categories and mods, search, a download. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionHolderTest {

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            MenuBottomSheetTest.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(SuggestionHolder sheet) {
        List<String> names = new ArrayList<>();
        for (ItemData row : sheet.modListAdapter.getCurrentList()) {
            names.add(row.getMod().getName());
        }
        return names;
    }

    @Test
    public void entryOpensTheSheetWithCategoriesPagesAndKeyword() throws Exception {
        SharedModServer.baseUrl();
        MenuBottomSheetTest.setUpGlobals();
        AppGlobals.app = RuntimeEnvironment.getApplication();
        AppGlobals.pluginFilesDir = AppGlobals.app.getFilesDir();
        AppDatabase.instance = new AppDatabase(AppGlobals.app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewContext context = new ViewContext(activity);
        MenuBottomSheet menu = new MenuBottomSheet(context);
        SharedState.current.text = "https://example.com/tutorial";
        new UiActionHandler(8, menu).invoke(new ModUiConfig.SubMenuPlayerModItem(8, "SubMenuPlayerMod", 1, "Mods", "g", true));
        SuggestionHolder sheet = null;
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(context)) {
            if (dialog instanceof SuggestionHolder) {
                sheet = (SuggestionHolder) dialog;
            }
        }
        assertTrue(sheet.isShowing());
        SuggestionHolder s = sheet;

        // with a current page, the tutorial button shows and opens it in the web page
        View tutorial = ((ArchiveToolbarView) s.getContentView()).tutorialLayout;
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tutorial.performClick();
        MenuBottomSheetTest.idle();
        List<BaseDialog> dialogs = AppGlobals.getDialogManager().getDialogs(context);
        ContextualCoroutineScope page = (ContextualCoroutineScope) dialogs.get(dialogs.size() - 1);
        assertTrue(page.isShowing());
        assertEquals("https://example.com/tutorial", shadowOf(((InstructionDialogView) page.getContentView()).webView).getLastLoadedUrl());
        SharedState.current.text = "";

        // "all" first and selected, then the server's categories; its first page holds all 7 mods
        await(() -> s.categoryListAdapter.getItemCount() == 4 && s.modListAdapter.getItemCount() == 7);
        assertEquals("全部", s.categoryListAdapter.getItem(0).category.getName());
        assertTrue(s.categoryListAdapter.getItem(0).selected);
        assertEquals("Laser Sword", names(s).get(0));

        // a tab shows its category's mods; the page is the last, so the footer's tap loads no more
        s.categoryListAdapter.getCallback().onSelect(1);
        await(() -> names(s).equals(java.util.Arrays.asList("Laser Sword", "Rocket Bow", "Ice Hammer")));
        assertTrue(s.categoryListAdapter.getItem(1).selected);
        assertEquals(null, s.modListAdapter.getPager().getNextKey());
        new FooterCallback(8, s).onRetry();
        MenuBottomSheetTest.idle();
        assertEquals(3, s.modListAdapter.getItemCount());

        // a searched keyword narrows the list
        ArchiveToolbarView binding = (ArchiveToolbarView) s.getContentView();
        binding.searchInput.setText("  bow ");
        binding.searchInput.onEditorAction(3);
        await(() -> names(s).equals(java.util.Collections.singletonList("Rocket Bow")));

        // tapping a mod not downloaded yet downloads it; its row then shows it downloaded
        assertTrue(s.modListAdapter.getItem(0).state instanceof DefaultConnectionState);
        s.modListAdapter.getCallback().onClick(s.modListAdapter.getItem(0));
        await(() -> s.modListAdapter.getItem(0).state == null);
        assertTrue(PlayerModFiles.getModFile("m2").exists());
        s.dismiss();
    }
}
