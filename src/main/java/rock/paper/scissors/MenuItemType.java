package rock.paper.scissors;

/**
 * Adding or reordering constants changes ordinal() and values() order.
 */
public enum MenuItemType {
    Button, GameSave, SeekBar, StateLabel, SubMenu, SubMenuPlayerMod, Switch, LinkButton, DebugButton
}
