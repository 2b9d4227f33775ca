package rock.paper.scissors;

/** An item of a MenuModel as menu callbacks see it (AppCompat's MenuItemImpl). */
public class MenuEntry {
}
