package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/** A list's items and the reload run by its retry button. */
public final class ListHostHolder {
    public final List<Object> items = new ArrayList<>();
    public Runnable reload;
}
