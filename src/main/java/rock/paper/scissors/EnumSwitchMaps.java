/*
 * Maps each Mode ordinal to a switch case number: 1 for REFRESH, 2 for PREPEND, 3 for APPEND, and
 * 0 for any other mode.
 */
package rock.paper.scissors;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$rock$paper$scissors$Mode;

    static {
        int[] map = new int[Mode.values().length];
        map[Mode.REFRESH.ordinal()] = 1;
        map[Mode.PREPEND.ordinal()] = 2;
        map[Mode.APPEND.ordinal()] = 3;
        $SwitchMap$rock$paper$scissors$Mode = map;
    }
}
