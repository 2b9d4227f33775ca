package rock.paper.scissors;

import java.util.List;

/** One loaded page of a list. */
public final class ListPage {
    public final int number;
    public final List<Object> items;

    public ListPage(int number, List<Object> items) {
        this.number = number;
        this.items = items;
    }
}
