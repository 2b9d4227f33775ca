/*
 * Reacts to a change of checked button in a category radio group by restyling the tabs, finding
 * the one checked radio button among the group's children and publishing that button's category of
 * instructions to the search's item state. The button text is stored as the search category before
 * any filtering. The full instruction list is regrouped on every change, and nothing is published
 * when no single button is checked.
 */
package rock.paper.scissors;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class CategoryFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchResultView host;
    public final SearchPanel panel;

    public CategoryFilterListener(SearchResultView host, SearchPanel panel) {
        this.host = host;
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SearchResultView host = this.host;
        Checks.checkNotNullParameter(host, "$this_apply");
        SearchPanel panel = this.panel;
        Checks.checkNotNullParameter(panel, "this$0");
        host.updateTabStyles();
        Checks.checkNotNullExpressionValue(group, "group");
        int found = 0;
        // The group's children go through a radio button cast and a filtering sequence before the
        // checked-button scan sees them, in child order.
        ViewChildren source = new ViewChildren(0, group);
        Sequence mapped = new TransformingSequence(source, SequenceLambdas.RADIO_BUTTON_CAST);
        FilteringSequence filtered = new FilteringSequence(mapped, false, SequenceLambdas.IS_NULL);
        Iterator iterator = filtered.iterator();
        Object checked = null;
        Object lastChecked = null;
        // Only a single checked button counts; none or several leave it null
        while (true) {
            if (!iterator.hasNext()) {
                // Example: with buttons A, B, C and only B checked, found becomes 1 at B, the scan
                // runs out and checked is B; if B and C were both checked, C hits the break and
                // checked stays null.
                if (found != 0) {
                    checked = lastChecked;
                }
                break;
            }
            Object candidate = iterator.next();
            if (((RadioButton) candidate).isChecked()) {
                if (found == 0) {
                    found = 1;
                    lastChecked = candidate;
                } else {
                    break;
                }
            }
        }
        TextView view = (RadioButton) checked;
        if (view != null) {
            String selected = view.getText().toString();
            InstructionSearch search = panel.search;
            search.getClass();
            Checks.checkNotNullParameter(selected, "cat");
            search.category = selected;
            // Selecting this label publishes the whole instruction list as is instead of one
            // category's group.
            boolean matchesAll = Checks.areEqual(selected, "全部");
            Iterable instructions = InstructionSearch.instructions;
            StateHolder itemsState = search.itemsState;
            if (matchesAll) {
                itemsState.setValue(instructions);
            } else {
                // Groups every instruction by category in first-seen order, each group keeping the
                // instructions' original order; only the selected group is used.
                LinkedHashMap map = new LinkedHashMap();
                for (Object item : instructions) {
                    String category = ((InstructionItem) item).category;
                    Object bucket = map.get(category);
                    if (bucket == null) {
                        bucket = new ArrayList();
                        map.put(category, bucket);
                    }
                    ((List) bucket).add(item);
                }
                List list = (List) map.get(selected);
                // A category with no instructions publishes the shared empty list rather than
                // null.
                itemsState.setValue(list == null ? Lists.EMPTY : list);
            }
        }
    }
}
