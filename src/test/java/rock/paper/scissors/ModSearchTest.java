package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The built-in mods sheet's steps: category tabs, the selected category, keyword rows, pages from the server. */
@RunWith(RobolectricTestRunner.class)
public class ModSearchTest {
    private static final PlayerModService.Category WEAPON = new PlayerModService.Category("weapon", "武器");
    private static final PlayerModService.Category SKIN = new PlayerModService.Category("skin", "皮肤");
    /**
     * The category with an empty id stands for all mods.
     */
    private static final PlayerModService.Category ALL = new PlayerModService.Category("", "全部");

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared test server once for the class; the paging test loads from it.
        SharedModServer.baseUrl();
    }

    private static Object first(Flow<?> flow) throws Exception {
        // Blocks the test thread until the flow's first value arrives.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c));
    }

    private static PlayerModService.Mod mod(String id, String name) {
        return new PlayerModService.Mod(id, name, "1.0", "http://h/" + id, 1, "", "", new PlayerModService.Mod.Time(1));
    }

    @Test
    public void tabsPutAllFirstAndMarkOneSelected() throws Exception {
        LoadedState categories = new LoadedState(Arrays.asList(WEAPON, SKIN));
        // "All" is always put in front, so index 1 selects WEAPON, the first server category.
        assertEquals(new LoadedState(Arrays.asList(new ModDownloadWithCategory(ALL, false),
                        new ModDownloadWithCategory(WEAPON, true), new ModDownloadWithCategory(SKIN, false))),
                first(ModSearch.categoryTabs(FlowKt.flowOf(categories), FlowKt.flowOf(1))));
        // an index outside the tabs selects "all"
        LoadedState outside = (LoadedState) first(ModSearch.categoryTabs(FlowKt.flowOf(categories), FlowKt.flowOf(3)));
        assertTrue(((ModDownloadWithCategory) ((List<?>) outside.value).get(0)).selected);
        // a load under way passes on unchanged
        assertEquals(LoadingState.INSTANCE,
                first(ModSearch.categoryTabs(FlowKt.flowOf(LoadingState.INSTANCE), FlowKt.flowOf(0))));
        // the selected tab gives the selected category
        assertEquals(new LoadedState(WEAPON), first(ModSearch.selectedCategory(
                ModSearch.categoryTabs(FlowKt.flowOf(categories), FlowKt.flowOf(1)))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void keywordNarrowsTheRowsAndUnflaggedModsGetADefaultState() throws Exception {
        ModItem sword = new ModItem(mod("m1", "Laser Sword"), false);
        ModItem bow = new ModItem(mod("m2", "Rocket Bow"), true);
        List<ItemData> rows = (List<ItemData>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ModSearch.rowsOf(Arrays.asList(sword, bow), Collections.emptyMap(), "LASER", c));
        assertEquals(Collections.singletonList(new ItemData(sword, new DefaultConnectionState("m1"))), rows);
        rows = (List<ItemData>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ModSearch.rowsOf(Arrays.asList(sword, bow), Collections.emptyMap(), "", c));
        assertEquals(2, rows.size());
        // a flagged mod (no stored record: not downloaded) keeps no state, so a tap starts its download
        assertNull(rows.get(1).state);
    }

    @Test
    public void pagesCarryTheirPreviousAndNextKeys() throws Exception {
        AppGlobals.app = RuntimeEnvironment.getApplication();
        // The category supplier always succeeds here with the "all" category.
        CategoryPagingSource all = new CategoryPagingSource(() -> new OutcomeSuccess(ALL), () -> "");
        // the test server serves 7 mods: pages of 3 are 1, 2 and 3 (one item)
        LoadedPage page1 = (LoadedPage) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> all.load(new PageParams(null, 3), c));
        assertEquals(3, page1.getData().size());
        assertNull(page1.getPrevKey());
        assertEquals(Integer.valueOf(2), page1.getNextKey());
        LoadedPage page3 = (LoadedPage) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> all.load(new PageParams(3, 3), c));
        assertEquals(1, page3.getData().size());
        assertEquals(Integer.valueOf(2), page3.getPrevKey());
        assertNull(page3.getNextKey());

        // a pager appends page after page until the last
        ModPager pager = new ModPager(all, 3);
        // Four calls for three pages: the fourth comes after nextKey is null and must add nothing,
        // leaving 7 items.
        for (int i = 0; i < 4; i++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pager.loadNext(c));
        }
        assertEquals(7, pager.getItems().getValue().size());
        assertNull(pager.getNextKey());

        // no category to load gives a Failure
        IllegalStateException error = new IllegalStateException("no category");
        // An error from the category supplier comes back as a Failure holding that same exception,
        // not as a thrown one.
        CategoryPagingSource failing = new CategoryPagingSource(() -> new OutcomeError(error), () -> "");
        assertEquals(new Failure(error), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> failing.load(new PageParams(null, 3), c)));
    }
}
