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
    public final SearchPanel state;

    public CategoryFilterListener(SearchResultView host, SearchPanel state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SearchResultView host = this.host;
        Checks.checkNotNullParameter(host, "$this_apply");
        SearchPanel state = this.state;
        Checks.checkNotNullParameter(state, "this$0");
        host.updateTabStyles();
        Checks.checkNotNullExpressionValue(group, "group");
        int found = 0;
        ViewChildren source = new ViewChildren(0, group);
        SequenceLambdas factory = SequenceLambdas.RADIO_BUTTON_CAST;
        Sequence mapped = new TransformingSequence(source, factory);
        SequenceLambdas options = SequenceLambdas.IS_NULL;
        FilteringSequence filtered = new FilteringSequence(mapped, false, options);
        Iterator iterator = filtered.iterator();
        Object checked = null;
        Object lastChecked = null;
        // Only a single checked button counts; none or several leave it null
        while (true) {
            if (!iterator.hasNext()) {
                if (found != 0) {
                    checked = lastChecked;
                }
                break;
            }
            Object candidateValue;
            Object candidate0 = iterator.next();
            if (((RadioButton) candidate0).isChecked()) {
                if (found == 0) {
                    found = 1;
                    candidateValue = candidate0;
                    lastChecked = candidateValue;
                } else {
                    // A second checked button stops the scan with checked still null.
                    break;
                }
            }
        }
        TextView view = (RadioButton) checked;
        if (view != null) {
            String s = view.getText().toString();
            InstructionSearch search = state.search;
            search.getClass();
            Checks.checkNotNullParameter(s, "cat");
            search.category = s;
            // "全部" selects every instruction without grouping.
            boolean matchesAll = Checks.areEqual(s, "全部");
            Iterable instructions = InstructionSearch.instructions;
            StateHolder itemsState = search.itemsState;
            if (matchesAll) {
                itemsState.setValue(instructions);
            } else {
                // Instructions are grouped by category in encounter order, so each category keeps
                // its source ordering.
                LinkedHashMap map = new LinkedHashMap();
                for (Object entry : instructions) {
                    Object element;
                    Object item = element = entry;
                    String category = ((InstructionItem) element).category;
                    Object bucket = map.get(category);
                    if (bucket == null) {
                        bucket = new ArrayList();
                        map.put(category, bucket);
                    }
                    ((List) bucket).add(item);
                }
                List list = (List) map.get(s);
                // A category with no instructions yields the shared empty list rather than null.
                itemsState.setValue(list == null ? Lists.EMPTY : list);
            }
        }
    }
}
