package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InstructionSearchTest {
    @Test
    public void parsesTheBuiltInListAndItsCategories() {
        List<InstructionItem> all = InstructionSearch.instructions;
        assertEquals(18, all.size());
        assertEquals(new InstructionItem("功能性代码", "小地图", "PRINTBIOME"), all.get(0));
        InstructionSearch search = new InstructionSearch(new Scope());
        assertEquals(Arrays.asList("全部", "功能性代码"), search.results.getValue());
        assertEquals("全部", search.category);
        assertFalse(search.empty);
        assertEquals(all, search.itemsState.getValue());
    }

    @Test
    public void searchesNamesAndCodesWithinTheCategory() {
        InstructionSearch search = new InstructionSearch(new Scope());
        search.search("地图");
        assertEquals(Arrays.asList(new InstructionItem("功能性代码", "小地图", "PRINTBIOME")), search.itemsState.getValue());
        search.search("bubb");
        assertEquals("BUBBLES", ((InstructionItem) ((List) search.itemsState.getValue()).get(0)).code);
        // Codes are matched in lower case; the query is used as given.
        search.search("BUBB");
        assertTrue(((List) search.itemsState.getValue()).isEmpty());
        search.search("zzz");
        assertTrue(((List) search.itemsState.getValue()).isEmpty());

        search.category = "功能性代码";
        search.search("day");
        assertEquals(1, ((List) search.itemsState.getValue()).size());
        search.category = "其他";
        search.search("");
        assertTrue(((List) search.itemsState.getValue()).isEmpty());

        search.setLoading(true);
        assertEquals(true, search.loadingState.getValue());
        search.setLoading(false);
        assertEquals(false, search.loadingState.getValue());
        assertEquals(InstructionSearch.instructions, search.itemsState.getValue());
    }
}
