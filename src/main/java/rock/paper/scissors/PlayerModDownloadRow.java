package rock.paper.scissors;

import java.util.Objects;

/** A row of the download records: the stored record and the mod item it was made from. */
public final class PlayerModDownloadRow {
    public final PlayerModDownloadEntity entity;
    public final Object item;

    public PlayerModDownloadRow(PlayerModDownloadEntity entity, Object item) {
        this.entity = entity;
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        // Has no identity short-cut. A null other is not an instance, so the result is false.
        if (!(other instanceof PlayerModDownloadRow)) return false;
        PlayerModDownloadRow that = (PlayerModDownloadRow) other;
        return Objects.equals(entity, that.entity) && Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; either may be null.
        return Objects.hash(entity, item);
    }
}
