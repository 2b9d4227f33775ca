package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.Objects;

/** A category row of the mod lists: the category and whether it is the selected one. */
public final class ModDownloadWithCategory {
    public final PlayerModService.Category category;
    public final boolean selected;

    public ModDownloadWithCategory(PlayerModService.Category category, boolean selected) {
        this.category = category;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ModDownloadWithCategory)) return false;
        ModDownloadWithCategory that = (ModDownloadWithCategory) other;
        return selected == that.selected && Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, selected);
    }
}
