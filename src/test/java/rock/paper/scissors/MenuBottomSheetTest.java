package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.solvoza.game.GameActivity;
import com.solvoza.game.ModFuncReceiver;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiConfigLoader;
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore;
import com.solvoza.mod.core.moduiconfig.UiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuBottomSheetTest {
    private Activity activity;
    private MenuBottomSheet sheet;

    /** Globals as the launch fills them, with the shipped ModUiConfig.json loaded. */
    static void setUpGlobals() throws Exception {
        // The menu fetches its player-mod setting: the API must be built for the shared server.
        SharedModServer.baseUrl();
        AppGlobals.context = RuntimeEnvironment.getApplication();
        AppGlobals.baseContext = RuntimeEnvironment.getApplication();
        AppGlobals.dialogManager = new ItemRepository();
        AppGlobals.modUiConfig = new ModUiConfigStore();
        // The path is relative to the module, so the tests must run with the module directory as
        // the working directory.
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/ModUiConfig.json")), "UTF-8");
        Object config = ((ModUiConfigResult) new ModUiConfigLoader().load(json)).getValue();
        AppGlobals.modUiConfig.getState().setValue((ModUiConfig) config);
    }

    @Before
    public void setUp() throws Exception {
        setUpGlobals();
        ModFuncReceiver.received.clear();
        // The saved scroll states are static. Cleared here, a scroll saved by an earlier test
        // cannot be restored into this one.
        MenuBottomSheet.savedLayoutStates.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sheet = new MenuBottomSheet(new ViewContext(activity));
        sheet.showMenu("main");
        idle();
    }

    @After
    public void tearDown() {
        // The dispatcher is static: a client set by one test would otherwise still receive the
        // next test's logs.
        ChannelDispatcher.dispatcher.client = null;
    }

    /** Runs the main thread's work, letting the lists' background diffs finish in between. */
    static void idle() {
        // Ten rounds with 20 ms sleeps give the background diffs about 200 ms to post results. The
        // final idle runs whatever they posted last.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // A down and an up at the same place make a click for the view's own listeners, without
        // going through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** The README's start up to the main menu over the game, the config changed by item first (when given). */
    private static MenuBottomSheet startToTheMenu(UiItem item) throws Exception {
        // A device with shared storage, which holds the OBB folder.
        ShadowEnvironment.addExternalDir("sdcard");
        // Launches as a fresh process, so the menu and its globals come only from this start.
        LaunchTaskTest.newProcess();
        Application app = LaunchTaskTest.launch();
        Intent game = shadowOf(app).getNextStartedActivity();
        if (item != null) {
            // Applied after the launch has loaded the config but before GameActivity builds the
            // menu, so the menu starts with the changed item.
            AppGlobals.getModUiConfig().updateItem(item);
        }
        Robolectric.buildActivity(GameActivity.class, game).setup();
        MenuBottomSheet menu = AppGlobals.pluginActivityMonitor.menu;
        // settingFetch is null until the fetch starts. The loop waits for it to start and finish,
        // giving up after 100 rounds.
        for (int i = 0; i < 100 && (menu.settingFetch == null || menu.settingFetch.isActive()); i++) {
            idle();
        }
        idle();
        return menu;
    }

    /** A touch as the player gives it, through the view's window: down at the view's centre, moved by dy in steps, up. */
    static void touchAtCentre(View view, int steps, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events go to the root view and are routed from there by
        // position.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Moves are 100 ms apart and advance evenly. With 5 steps and dy -150, y changes by
            // -30 per step.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 100L * i, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        // The up comes 10 ms after the last move, at the final position.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 100L * steps + 10, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    static void tapAtCentre(View view) {
        // Zero steps gives a down and an up at the same point: a tap as the window delivers it.
        touchAtCentre(view, 0, 0);
    }

    private static BaseItemView row(MenuBottomSheet menu, int position) {
        return ((ItemHolder) ((MenuBinding) menu.getContentView()).recyclerView.getHolderAt(position)).content;
    }

    @Test
    public void playerModRowFollowsTheServerSettingAndATapOpensTheModsSheet() throws Exception {
        // The stand-in has the setting off for a game it doesn't list.
        MenuBottomSheet menu = startToTheMenu(new ModUiConfig.SubMenuPlayerModItem(8, "SubMenuPlayerMod", 7, "Player mods", "other-game", false));
        // The row is still there but has zero height: hidden while the setting is off.
        assertEquals(0, ((ArrowLayout) row(menu, 7)).rootLayout.getHeight());

        menu = startToTheMenu(null);
        View playerMods = ((ArrowLayout) row(menu, 7)).rootLayout;
        assertTrue(playerMods.getHeight() > 0);
        // The player scrolls the menu's list up to the entry, then taps it.
        touchAtCentre(((MenuBinding) menu.getContentView()).recyclerView, 5, -150);
        tapAtCentre(playerMods);
        boolean modsSheet = false;
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(menu.owner)) {
            modsSheet |= dialog instanceof SuggestionHolder && dialog.isShowing();
        }
        assertTrue(modsSheet);
    }

    @Test
    public void saveAsksForStorageAccessOnlyWhenARuleReadsTheSdcard() throws Exception {
        MenuBottomSheet menu = startToTheMenu(null);
        Application app = RuntimeEnvironment.getApplication();
        // The player hasn't granted all-files access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        tapAtCentre(((GameSaveHolder) row(menu, 5)).saveButton.root);
        // No rule reads the sdcard, so saving starts no settings screen even without all-files
        // access.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A rule reading Documents/demo now needs shared storage, so the same tap must send the
        // player to the all-files access settings.
        AppGlobals.getModUiConfig().updateItem(new ModUiConfig.GameSaveItem(6, "GameSave", 5, 1, "Save slot 1", "Save", "Load",
                Collections.singletonList(new ModUiConfig.GameSaveItem.Rule(true, true, "Documents/demo", ".*\\.sav")), true));
        // Lets the row rebind to the updated item before the second tap.
        idle();
        tapAtCentre(((GameSaveHolder) row(menu, 5)).saveButton.root);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
    }

    private MenuBinding view() {
        return (MenuBinding) sheet.getContentView();
    }

    private BaseItemView row(int position) {
        return ((ItemHolder) view().recyclerView.getHolderAt(position)).content;
    }

    private UiItem lastSent() {
        return ModFuncReceiver.received.get(ModFuncReceiver.received.size() - 1);
    }

    @Test
    public void mainMenuShowsOneRowPerItemWithTheConfigTexts() {
        assertEquals("Mod Menu", view().title.getText().toString());
        // The shipped config's main menu has nine items, one row each.
        assertEquals(9, view().recyclerView.getRowCount());
        assertEquals("God mode", ((SwitchHolder) row(0)).title.getText().toString());
        ActionRowView button = (ActionRowView) row(1);
        assertEquals("Gold", button.title.getText().toString());
        assertEquals("+1000", button.actionButton.title.getText().toString());
        assertEquals("Dump", ((DebugHolder) row(2)).buttonHolder.title.getText().toString());
        assertEquals("Open", ((LinkButtonHolder) row(3)).buttonHolder.title.getText().toString());
        SeekBarHost seek = (SeekBarHost) row(4);
        assertEquals("x1", seek.progressText.getText().toString());
        assertEquals("Off", seek.toggleButton.title.getText().toString());
        // The seek bar row stays hidden while its toggle is off.
        assertEquals(View.GONE, seek.rowView.getVisibility());
        GameSaveHolder save = (GameSaveHolder) row(5);
        assertEquals("Save", save.saveButton.title.getText().toString());
        assertEquals("Load", save.loadButton.title.getText().toString());
        assertEquals("More", ((TrailingIconLayout) row(6)).title.getText().toString());
        assertEquals("Player mods", ((ArrowLayout) row(7)).title.getText().toString());
        assertEquals("1.0.0", ((StateLabelHolder) row(8)).buttonHolder.title.getText().toString());
    }

    @Test
    public void actionsChangeTheRowAndReachTheGame() throws Exception {
        // Collects the click logs, which go to whatever client the dispatcher holds.
        LogProducerClient logs = new LogProducerClient(null);
        ChannelDispatcher.dispatcher.client = logs;
        ((SwitchHolder) row(0)).switchView.performClick();
        idle();
        assertTrue(((ModUiConfig.SwitchItem) lastSent()).getState());
        Log click = logs.logs.get(logs.logs.size() - 1);
        assertEquals("local_mod_menu_func_click", click.getContent().get("event"));
        assertEquals("god_mode", click.getContent().get("func_name"));
        assertTrue(((ModUiConfig.SwitchItem) AppGlobals.modUiConfig.getState().getValue().getMainMenu().getItems().get(0)).getState());

        tap(((ActionRowView) row(1)).actionButton.root);
        assertEquals("add_gold", ((ModUiConfig.ButtonItem) lastSent()).getCode());
        tap(((DebugHolder) row(2)).buttonHolder.root);
        assertEquals("dump_state", ((ModUiConfig.DebugButtonItem) lastSent()).getCode());

        // Turning the toggle on sends the item with state true and shows the seek bar row.
        tap(((SeekBarHost) row(4)).toggleButton.root);
        assertTrue(((ModUiConfig.SeekBarItem) lastSent()).getState());
        assertEquals(View.VISIBLE, ((SeekBarHost) row(4)).rowView.getVisibility());
        tap(((SeekBarHost) row(4)).increaseButton.title);
        tap(((SeekBarHost) row(4)).increaseButton.title);
        tap(((SeekBarHost) row(4)).decreaseButton.title);
        // Two increases and one decrease leave progress 1, shown as "x1.5" where progress 0 showed
        // "x1".
        assertEquals(1, ((ModUiConfig.SeekBarItem) lastSent()).getProgress());
        assertEquals("x1.5", ((SeekBarHost) row(4)).progressText.getText().toString());

    }

    @Test
    public void linkOpensItsUriInTheWebPageWithSharesBlocked() {
        tap(((LinkButtonHolder) row(3)).buttonHolder.root);
        assertEquals("guide", ((ModUiConfig.LinkButtonItem) lastSent()).getCode());
        ContextualCoroutineScope page = null;
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(sheet.owner)) {
            if (dialog instanceof ContextualCoroutineScope) page = (ContextualCoroutineScope) dialog;
        }
        assertTrue(page.isShowing());
        InstructionDialogView web = (InstructionDialogView) page.getContentView();
        assertEquals("教程", web.titleView.getText().toString());
        assertEquals("https://example.com/guide", shadowOf(web.webView).getLastLoadedUrl());
        // The page's client must be the share-blocking one, not a plain WebViewClient.
        assertTrue(shadowOf(web.webView).getWebViewClient() instanceof ShareBlockingWebViewClient);
        web.backIcon.performClick();
        assertFalse(page.isShowing());
    }

    @Test
    public void mainScrollStateComesBackAndSubMenuOpens() {
        view().recyclerView.scrollTo(0, 60);
        int mainScroll = view().recyclerView.getScrollY();
        // Dismissing stores the list's layout state under the menu code "main".
        sheet.dismiss();
        assertNotNull(MenuBottomSheet.savedLayoutStates.get("main"));
        // Scroll is reset, so the position seen after showMenu can only come from the saved state.
        view().recyclerView.scrollTo(0, 0);
        sheet.showMenu("main");
        idle();
        assertEquals(mainScroll, view().recyclerView.getScrollY());

        // The "More" row opens its sub-menu in the same sheet, with a back button to return.
        tap(((TrailingIconLayout) row(6)).buttonHolder.root);
        assertEquals("More", view().title.getText().toString());
        assertEquals(2, view().recyclerView.getRowCount());
        assertEquals("No cooldown", ((SwitchHolder) row(0)).title.getText().toString());
        assertEquals(View.VISIBLE, view().backButton.getVisibility());
        view().backButton.performClick();
        idle();
        assertEquals("Mod Menu", view().title.getText().toString());
        assertEquals(9, view().recyclerView.getRowCount());
    }
}
