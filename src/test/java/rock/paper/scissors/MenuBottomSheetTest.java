package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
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

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MenuBottomSheetTest {
    private Activity activity;
    private MenuBottomSheet sheet;

    /** Globals as the launch fills them, with the shipped ModUiConfig.json loaded. */
    static void setUpGlobals() throws Exception {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        AppGlobals.baseContext = RuntimeEnvironment.getApplication();
        AppGlobals.dialogManager = new ItemRepository();
        AppGlobals.modUiConfig = new ModUiConfigStore();
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/ModUiConfig.json")), "UTF-8");
        Object config = ((ModUiConfigResult) new ModUiConfigLoader().load(json)).getValue();
        AppGlobals.modUiConfig.getState().setValue((ModUiConfig) config);
    }

    @Before
    public void setUp() throws Exception {
        setUpGlobals();
        ModFuncReceiver.received.clear();
        MenuBottomSheet.savedLayoutStates.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sheet = new MenuBottomSheet(new ViewContext(activity));
        sheet.showMenu("main");
        idle();
    }

    @After
    public void tearDown() {
        ChannelDispatcher.dispatcher.client = null;
    }

    /** Runs the main thread's work, letting the lists' background diffs finish in between. */
    static void idle() {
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
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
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
        assertEquals(9, view().recyclerView.getRowCount());
        assertEquals("God mode", ((SwitchHolder) row(0)).title.getText().toString());
        ActionRowView button = (ActionRowView) row(1);
        assertEquals("Gold", button.title.getText().toString());
        assertEquals("+1000", button.actionButton.title.getText().toString());
        assertEquals("Dump", ((DebugHolder) row(2)).buttonHolder.title.getText().toString());
        assertEquals("Open", ((LinkButtonHolder) row(3)).buttonHolder.title.getText().toString());
        SeekBarHost seek = (SeekBarHost) row(4);
        assertEquals("x1", seek.progressText.getText().toString());
        assertEquals("Off", seek.seekHolder.title.getText().toString());
        assertEquals(View.GONE, seek.rowView.getVisibility());
        GameSaveHolder save = (GameSaveHolder) row(5);
        assertEquals("Save", save.slotHolder.title.getText().toString());
        assertEquals("Load", save.buttonHolder.title.getText().toString());
        assertEquals("More", ((TrailingIconLayout) row(6)).title.getText().toString());
        assertEquals("Player mods", ((ArrowLayout) row(7)).arrowView.getText().toString());
        assertEquals("1.0.0", ((StateLabelHolder) row(8)).buttonHolder.title.getText().toString());
    }

    @Test
    public void actionsChangeTheRowAndReachTheGame() throws Exception {
        LogProducerClient logs = new LogProducerClient(null);
        ChannelDispatcher.dispatcher.client = logs;
        ((SwitchHolder) row(0)).buttonHolder.performClick();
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

        tap(((SeekBarHost) row(4)).seekHolder.root);
        assertTrue(((ModUiConfig.SeekBarItem) lastSent()).getState());
        assertEquals(View.VISIBLE, ((SeekBarHost) row(4)).rowView.getVisibility());
        tap(((SeekBarHost) row(4)).itemView.title);
        tap(((SeekBarHost) row(4)).itemView.title);
        tap(((SeekBarHost) row(4)).seekBarHolder.title);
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
        assertTrue(shadowOf(web.webView).getWebViewClient() instanceof ShareBlockingWebViewClient);
        web.backIcon.performClick();
        assertFalse(page.isShowing());
    }

    @Test
    public void mainScrollStateComesBackAndSubMenuOpens() {
        view().recyclerView.scrollTo(0, 60);
        int mainScroll = view().recyclerView.getScrollY();
        sheet.dismiss();
        assertNotNull(MenuBottomSheet.savedLayoutStates.get("main"));
        view().recyclerView.scrollTo(0, 0);
        sheet.showMenu("main");
        idle();
        assertEquals(mainScroll, view().recyclerView.getScrollY());

        tap(((TrailingIconLayout) row(6)).buttonHolder.root);
        assertEquals("More", view().title.getText().toString());
        assertEquals(2, view().recyclerView.getRowCount());
        assertEquals("No cooldown", ((SwitchHolder) row(0)).title.getText().toString());
        assertEquals(View.VISIBLE, view().editButton.getVisibility());
        view().editButton.performClick();
        idle();
        assertEquals("Mod Menu", view().title.getText().toString());
        assertEquals(9, view().recyclerView.getRowCount());
    }
}
