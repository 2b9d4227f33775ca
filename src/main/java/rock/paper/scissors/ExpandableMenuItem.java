package rock.paper.scissors;

/** A menu item whose action view can be expanded in a toolbar. */
public interface ExpandableMenuItem {
    /**
     * True when the action view was collapsed.
     */
    boolean collapseActionView();
}
