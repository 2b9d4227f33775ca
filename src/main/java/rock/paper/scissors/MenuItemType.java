/*
 * Fixed set of kinds a menu item can take.
 */
package rock.paper.scissors;

public enum MenuItemType {
    BUTTON, GAME_SAVE_ROW, SEEK_BAR, STATE_LABEL, SUB_CUSTOM, MOD_CUSTOM, SWITCH, LINK_BUTTON, DEBUG_BUTTON
}
