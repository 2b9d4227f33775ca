/*
 * Holds a fixed catalogue of instruction items, parsed once from embedded JSON, and exposes
 * observable state for the shown items, a loading flag and an empty flag, each wrapped by an event
 * holder built in the constructor. setLoading toggles the loading state and, when loading ends,
 * restores the full catalogue to the shown items. search narrows the catalogue by the selected
 * category, then keeps items whose lowercased name or code matches the query. It publishes the
 * result through the same items state, replacing whatever setLoading or an earlier search put
 * there.
 */
package rock.paper.scissors;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class InstructionSearch {

    /**
     * Shared by every instance, set once in the static block and never null, since a null parse
     * result falls back to Lists.EMPTY.
     */
    public static final List<InstructionItem> instructions;

    static {
        TypeRef type = Checks.typeOf(List.class, InstructionItem.class);
        // The adapter is requested for the parameterized type List of InstructionItem built above,
        // so the JSON array is read as a list of InstructionItem elements.
        List list = (List) MenuClassRegistry.get().getAdapter(type)
                .fromJson("\n            [{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u5c0f\u5730\u56fe\",\"code\":\"PRINTBIOME\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u5efa\u9020\u5668\u5efa\u9020\u7acb\u523b\u5b8c\u6210\",\"code\":\"FASTBUILD\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u89e3\u9501\u6240\u6709\u84dd\u56fe\",\"code\":\"UNLOCK ALL\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u6c14\u6ce1\",\"code\":\"BUBBLES\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u5408\u6210\u4e0d\u7528\u6750\u6599\",\"code\":\"NOCOST\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u5927\u91cf\u8865\u7ed9\",\"code\":\"MADLOOT\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u8865\u7ed9\u4e0e\u5de5\u5177\",\"code\":\"SPAWNLOOT\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u56de\u5230\u9003\u751f\u8231\",\"code\":\"KILL\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u56de\u5230\u4e0a\u4e00\u4e2a\u8f7d\u5177\",\"code\":\"WARPME\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u767d\u5929\",\"code\":\"DAY\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u665a\u4e0a\",\"code\":\"NIGHT\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u751f\u6210\u72ec\u773c\u5de8\u4eba\u53f7\",\"code\":\"SUB CYCLOPS\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u52a0\u901f\",\"code\":\"SPEED 20\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u65e0\u9650\u6c27\u6c14\",\"code\":\"OXYGEN\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u6d88\u9664\u8f90\u5c04\",\"code\":\"RADIATION\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u6c2e\u6c14\",\"code\":\"NITROGEN\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u73a9\u5bb6\u65e0\u654c\",\"code\":\"NODAMAGE\"},{\"cat\":\"\u529f\u80fd\u6027\u4ee3\u7801\",\"name\":\"\u9690\u5f62\",\"code\":\"INVISIBLE\"}]\n        ");
        instructions = list == null ? Lists.EMPTY : list;
    }

    public final EventHolder emptyEvent;
    public final EventHolder itemsEvent;
    public final EventHolder loadingEvent;
    public final StateHolder emptyState;
    public final StateHolder itemsState;
    public final StateHolder loadingState;
    /**
     * When true, search ignores the selected category and scans the whole catalogue.
     */
    public boolean empty;
    /**
     * The literal assigned in the constructor is the sentinel that search compares against to mean
     * no category filter.
     */
    public String category;
    public final ContextHolder categories;

    public InstructionSearch(Scope scope) {
        Checks.checkNotNull(scope, "scope");
        this.loadingState = NodeVisitor.of(false);
        this.loadingEvent = new EventHolder(this.loadingState);
        this.emptyState = NodeVisitor.of(false);
        this.emptyEvent = new EventHolder(this.emptyState);
        // Starts with the full catalogue, so the shown list is populated before any search runs.
        this.itemsState = NodeVisitor.of(instructions);
        this.itemsEvent = new EventHolder(this.itemsState);
        this.category = "全部";
        DispatchContinuation categories = new DispatchContinuation(5, this);
        this.categories = new ContextHolder(categories);
    }

    public final void setLoading(boolean isLoading) {
        this.loadingState.setValue(isLoading);
        if (!isLoading) {
            // The shown list is reset only on the switch to not loading, to a list built from the
            // whole catalogue, which drops any earlier search results.
            ArrayList instructionList = CollectionsUtil.toArrayList(instructions);
            this.itemsState.setValue(instructionList);
        }
    }

    public final void search(String query) {
        Checks.checkNotNull(query, "query");
        boolean isAll = Checks.areEqual(this.category, "全部");
        List instructionList = instructions;
        // Restrict to the selected category unless all categories are shown
        if (!isAll && !this.empty) {
            // LinkedHashMap keeps groups in first-seen order, and each group keeps catalogue
            // order, so results follow the order of the JSON. The map is rebuilt on every call.
            LinkedHashMap grouped = new LinkedHashMap();
            for (Object item : instructions) {
                InstructionItem instructionItem = (InstructionItem) item;
                String category = instructionItem.category;
                List list = (List) grouped.get(category);
                if (list == null) {
                    list = new ArrayList();
                    grouped.put(category, list);
                }
                list.add(item);
            }
            instructionList = (List) grouped.get(this.category);
            if (instructionList == null) {
                // If no item carries the selected category, the search runs over an empty list and
                // publishes an empty result instead of failing.
                instructionList = Lists.EMPTY;
            }
        }
        ArrayList results = new ArrayList();
        for (Object item : instructionList) {
            InstructionItem instructionItem = (InstructionItem) item;
            // Locale.ROOT keeps lowercasing independent of the device locale, so the code SPEED 20
            // is compared as speed 20. The query itself is passed through unchanged.
            String name = instructionItem.name.toLowerCase(Locale.ROOT);
            Checks.checkExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            boolean matchesName = Text.matches(name, query);
            if (matchesName) {
                results.add(item);
            } else {
                // The code is checked only when the name misses, so each item is added at most
                // once.
                String code = instructionItem.code.toLowerCase(Locale.ROOT);
                Checks.checkExpressionValue(code, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                boolean matchesCode = Text.matches(code, query);
                if (matchesCode) {
                    results.add(item);
                }
            }
        }
        // Always publishes a new list, even when nothing matched, replacing the previously shown
        // items.
        this.itemsState.setValue(results);
    }
}
