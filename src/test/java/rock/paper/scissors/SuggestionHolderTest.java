package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.solvoza.mod.core.db.AppDatabase;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.playermod.PlayerModService;
import com.solvoza.mod.stub.ModServer;

import java.security.MessageDigest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The menu's player-mod entry opens the built-in mods sheet: the loopback server's categories and mods, search, a download and its use. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionHolderTest {

    /**
     * Polls for up to 100 idle rounds and then asserts, so a condition that never comes true fails
     * the test instead of hanging it.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            MenuBottomSheetTest.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Mod names of the sheet's rows, in list order.
     */
    private static List<String> names(SuggestionHolder sheet) {
        List<String> names = new ArrayList<>();
        for (ItemData row : sheet.modListAdapter.getCurrentList()) {
            names.add(row.getMod().getName());
        }
        return names;
    }

    /**
     * Needs at least one bound row; every tap below goes to the first row.
     */
    private static View row(SuggestionHolder sheet) {
        return ((ArchiveToolbarView) sheet.getContentView()).modList.getHolderAt(0).itemView;
    }

    /**
     * Null when the list has no rows. Otherwise this is the first row's bar, whose text is that
     * mod's download state.
     */
    private static TextProgressBar bar(SuggestionHolder sheet) {
        return sheet.modListAdapter.getItemCount() == 0 ? null : ((ModProgressHolder) ((ArchiveToolbarView) sheet.getContentView()).modList.getHolderAt(0)).getView().progressBar;
    }

    /**
     * The first showing dialog of that type, or null when there is none. The check after the
     * unpacked row's tap relies on the null.
     */
    private static <T> T dialog(ViewContext context, Class<T> type) {
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(context)) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** A player's tap: down and up at the view's centre, sent to its window as a touch is. */
    private static void tapCentre(View view) {
        // Window coordinates. Sending the events to the root view runs the normal hit test, so any
        // view covering the target would take the tap. Example: a 200x40 view at (0, 100) is
        // tapped at (100, 120).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        MenuBottomSheetTest.idle();
    }

    @Before
    public void setUp() throws Exception {
        SharedModServer.baseUrl();
        MenuBottomSheetTest.setUpGlobals();
        AppGlobals.app = RuntimeEnvironment.getApplication();
        AppGlobals.pluginFilesDir = AppGlobals.app.getFilesDir();
        AppDatabase.instance = new AppDatabase(AppGlobals.app);
    }

    @Test
    public void entryOpensTheSheetWithCategoriesPagesAndKeyword() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewContext context = new ViewContext(activity);
        MenuBottomSheet menu = new MenuBottomSheet(context);
        // Must be set before the entry is invoked, because the tutorial button and the page it
        // opens depend on this text.
        SharedState.current.text = "https://example.com/tutorial";
        new UiActionHandler(8, menu).invoke(new ModUiConfig.SubMenuPlayerModItem(8, "SubMenuPlayerMod", 1, "Mods", "g", true));
        SuggestionHolder sheet = null;
        // The last matching dialog wins. If none is open, sheet stays null and the next line
        // throws.
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(context)) {
            if (dialog instanceof SuggestionHolder) {
                sheet = (SuggestionHolder) dialog;
            }
        }
        assertTrue(sheet.isShowing());
        // The lambdas below need an effectively final copy, because sheet is reassigned above.
        SuggestionHolder s = sheet;

        // with a current page, the tutorial button shows and opens it in the web page
        View tutorial = ((ArchiveToolbarView) s.getContentView()).tutorialLayout;
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tutorial.performClick();
        MenuBottomSheetTest.idle();
        List<BaseDialog> dialogs = AppGlobals.getDialogManager().getDialogs(context);
        // The newest dialog is last in the list.
        ContextualCoroutineScope page = (ContextualCoroutineScope) dialogs.get(dialogs.size() - 1);
        assertTrue(page.isShowing());
        assertEquals("https://example.com/tutorial", shadowOf(((InstructionDialogView) page.getContentView()).webView).getLastLoadedUrl());
        // Cleared so that the remaining steps run without a current page.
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
        // A null next key means there is no further page, so the retry below must leave the count
        // at 3.
        assertEquals(null, s.modListAdapter.getPager().getNextKey());
        new FooterCallback(8, s).onRetry();
        MenuBottomSheetTest.idle();
        assertEquals(3, s.modListAdapter.getItemCount());

        // a searched keyword narrows the list
        ArchiveToolbarView binding = (ArchiveToolbarView) s.getContentView();
        // The spaces and lower case still match "Rocket Bow". Action 3 is
        // EditorInfo.IME_ACTION_SEARCH.
        binding.searchInput.setText("  bow ");
        binding.searchInput.onEditorAction(3);
        await(() -> names(s).equals(java.util.Collections.singletonList("Rocket Bow")));

        // no overlay covers the rows: a tap at a row's centre downloads the mod, its row then shows it downloaded
        assertEquals(View.GONE, binding.emptyContainer.getVisibility());
        assertEquals("下载", bar(s).getText());
        tapCentre(row(s));
        await(() -> "已下载".equals(bar(s).getText()));
        // The only record, so it sits at index 0.
        assertEquals("m2", AppDatabase.instance.dao().queryAll().get(0).id);

        // a tap on the downloaded mod unpacks it into the game's files, records it and asks to restart
        tapCentre(row(s));
        await(() -> dialog(context, PageController.class) != null);
        assertEquals("Rocket Bow: Arrows that fly further.\n", new String(java.nio.file.Files.readAllBytes(
                PlayerModFiles.resolveModFile("mods/rocket-bow.txt").toPath()), "UTF-8"));
        assertTrue(AppDatabase.instance.dao().queryAll().get(0).isUncompressed);
        tapCentre(dialog(context, PageController.class).getContentLayout().cancelButton.root);
        // an unpacked mod is left alone
        tapCentre(row(s));
        assertEquals(null, dialog(context, PageController.class));

        // the manage page lists the record; its delete removes the record and the file, and the row offers the download again
        tapCentre(binding.manageButton);
        ModuleManagerDialog manage = dialog(context, ModuleManagerDialog.class);
        await(() -> manage.downloadRecordAdapter.getItemCount() == 1);
        // Child 1 of the record row is its delete control.
        tapCentre(((RecordHolder) ((ArchivePageLayout) manage.getContentView()).contentList.getHolderAt(0)).getRow().getChildAt(1));
        await(() -> AppDatabase.instance.dao().queryAll().isEmpty());
        assertFalse(PlayerModFiles.getModFile("m2").exists());
        manage.dismiss();
        await(() -> "下载".equals(bar(s).getText()));

        // a keyword nothing matches shows the empty text
        binding.searchInput.setText("zzz");
        binding.searchInput.onEditorAction(3);
        await(() -> binding.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals("暂无模组", binding.emptyText.getText().toString());
        s.dismiss();
    }

    @Test
    public void aDownloadFromAStoppedServerFailsAndATapStartsItAgain() throws Exception {
        // Port 0 takes a free port. Stopping the server leaves the URL pointing at a closed port,
        // so the first download fails.
        ModServer server = ModServer.start(0);
        String url = server.baseUrl() + "files/ice-hammer.zip";
        server.stop();
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/com/solvoza/mod/stub/data/files/ice-hammer.zip")));
        PlayerModService.Mod mod = new PlayerModService.Mod("m3", "Ice Hammer", "1.1", url, 170, "",
                String.format("%032x", new java.math.BigInteger(1, digest)), new PlayerModService.Mod.Time(1700000003));
        ArchiveConfirmLambda tap = new ArchiveConfirmLambda(5, "sheet");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> tap.apply(new ItemData(new ModItem(mod, true), null), c));
        await(() -> ModSearch.downloadStates.getValue().get("m3") instanceof DownloadError);
        assertFalse(PlayerModFiles.getModFile("m3").exists());

        // with the server back, a tap on the failed row downloads the mod
        server = ModServer.start(Integer.parseInt(url.split(":")[2].split("/")[0]));
        // The row carries the earlier DownloadError as its state.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> tap.apply(new ItemData(new ModItem(mod, true), new DownloadError("m3")), c));
        await(() -> !AppDatabase.instance.dao().queryAll().isEmpty());
        assertTrue(PlayerModFiles.getModFile("m3").exists());
        server.stop();
    }
}
