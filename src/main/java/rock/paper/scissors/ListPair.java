package rock.paper.scissors;

import java.util.List;

/** The two lists of one diff run and the differ whose comparator judges their items. */
public final class ListPair {
    public final List oldList;
    public final List newList;
    public final TaskDatabase differ;

    public ListPair(List oldList, List newList, TaskDatabase differ) {
        this.oldList = oldList;
        this.newList = newList;
        this.differ = differ;
    }
}
