package rock.paper.scissors;

/** Keeps the menu item whose action view a toolbar shows expanded (AppCompat's ExpandedActionViewMenuPresenter). */
public class ExpandedMenuPresenter {
    /** The expanded item, or null. */
    public ExpandableMenuItem expandedItem;
}
