package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.Objects;

/**
 * A row of the mod list: the mod and the state of its download (null: none to show).
 */
public class ItemData {
    public final ModItem item;
    public final ConnectionStateBase state;

    public ItemData(ModItem item, ConnectionStateBase state) {
        this.item = item;
        this.state = state;
    }

    public final PlayerModService.Mod getMod() {
        // item must be non-null here.
        return item.getMod();
    }

    @Override
    public boolean equals(Object o) {
        // Both the mod item and the download state must match, so a state change alone makes the
        // row differ.
        return o instanceof ItemData && Objects.equals(item, ((ItemData) o).item)
                && Objects.equals(state, ((ItemData) o).state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, state);
    }
}
