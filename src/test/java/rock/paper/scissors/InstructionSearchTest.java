package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.List;

import org.junit.Test;

public class InstructionSearchTest {
    @Test
    public void searchesNamesAndCodesWithinTheCategory() {
        InstructionSearch search = new InstructionSearch(new Scope());
        search.search("气泡");
        assertEquals("BUBBLES", ((InstructionItem) ((List) search.itemsState.getValue()).get(0)).code);
        // Codes are matched in lower case; the query is used as given.
        search.search("BUBB");
        assertTrue(((List) search.itemsState.getValue()).isEmpty());

        // With a category set, only that category's instructions are searched. "day" matches
        // exactly one code there.
        search.category = "功能性代码";
        search.search("day");
        assertEquals(1, ((List) search.itemsState.getValue()).size());

        // Ending the loading state shows the whole list again.
        search.setLoading(false);
        assertEquals(InstructionSearch.instructions, search.itemsState.getValue());
    }
}
