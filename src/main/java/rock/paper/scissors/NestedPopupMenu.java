package rock.paper.scissors;

/** A popup menu that opens sub-menus beside itself and stays open while they show. */
public abstract class NestedPopupMenu extends AbstractPopupMenu {
}
