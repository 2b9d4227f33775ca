/*
 * Holds a category name together with an untyped list of its items.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public final class ModCategory {
    public String name;
    public ArrayList items;
}
