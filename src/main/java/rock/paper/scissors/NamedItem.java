/*
 * Holds an item's display name, which toString returns, and an enabled flag. stableId starts at
 * -1, and each subclass must supply computeStableId.
 */
package rock.paper.scissors;

public abstract class NamedItem {
    public final String name;
    public final boolean enabled;
    public long stableId;
    public DetailViewBase detailView;

    public NamedItem(
            boolean enabled,
            String name
    ) {
        Checks.checkParam(name, "name");
        this.name = name;
        this.enabled = enabled;
        stableId = -1;
    }



    public abstract long computeStableId();

    @Override
    public final String toString() {
        return name;
    }
}
