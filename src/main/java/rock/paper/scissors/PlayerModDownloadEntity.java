/*
 * Immutable record of one downloaded mod, with value equality over all twelve fields. keyOf builds
 * a copy that keeps the identity, source and timestamp fields and swaps in the three plan fields.
 * Because equals and hashCode cover the same twelve fields, two records that differ only in plan
 * state are unequal. toString shows only the id, name and plan state.
 */
package rock.paper.scissors;

import java.util.Objects;

/**
 * One row of the `PlayerModDownloadEntity` table: a downloaded player mod.
 */
public final class PlayerModDownloadEntity {
    public final String id;
    public final String name;
    public final String categoryId;
    public final String categoryName;
    public final String gameVersion;
    public final String url;
    public final String md5;
    public final boolean isUncompressed;
    public final SaveStateEnum planState;
    public final long totalUncompressedSize;
    public final long remoteCreateTime;
    public final long downloadCompletedTime;

    public PlayerModDownloadEntity(String id, String name, String categoryId, String categoryName,
            String gameVersion, String url, String md5, boolean isUncompressed, SaveStateEnum planState,
            long totalUncompressedSize, long remoteCreateTime, long downloadCompletedTime) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.gameVersion = gameVersion;
        this.url = url;
        this.md5 = md5;
        this.isUncompressed = isUncompressed;
        this.planState = planState;
        this.totalUncompressedSize = totalUncompressedSize;
        this.remoteCreateTime = remoteCreateTime;
        this.downloadCompletedTime = downloadCompletedTime;
    }

    /** A copy with the three plan fields replaced (the mask of the generated copy is not needed). */
    public static PlayerModDownloadEntity keyOf(PlayerModDownloadEntity e, boolean isUncompressed,
            SaveStateEnum planState, long totalUncompressedSize, int mask) {
        // Example: copying a record with planState A to planState B keeps id, url, md5 and both
        // timestamps, but the copy no longer equals the original.
        return new PlayerModDownloadEntity(e.id, e.name, e.categoryId, e.categoryName, e.gameVersion, e.url,
                e.md5, isUncompressed, planState, totalUncompressedSize, e.remoteCreateTime,
                e.downloadCompletedTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerModDownloadEntity)) return false;
        PlayerModDownloadEntity e = (PlayerModDownloadEntity) o;
        // Primitive fields are compared with == first. Strings go through Objects.equals, so a
        // null field equals only another null, and the enum is compared by identity.
        return isUncompressed == e.isUncompressed && totalUncompressedSize == e.totalUncompressedSize
                && remoteCreateTime == e.remoteCreateTime && downloadCompletedTime == e.downloadCompletedTime
                && Objects.equals(id, e.id) && Objects.equals(name, e.name)
                && Objects.equals(categoryId, e.categoryId) && Objects.equals(categoryName, e.categoryName)
                && Objects.equals(gameVersion, e.gameVersion) && Objects.equals(url, e.url)
                && Objects.equals(md5, e.md5) && planState == e.planState;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal records get equal hash
        // codes; Objects.hash boxes the boolean and the longs.
        return Objects.hash(id, name, categoryId, categoryName, gameVersion, url, md5, isUncompressed,
                planState, totalUncompressedSize, remoteCreateTime, downloadCompletedTime);
    }

    @Override
    public String toString() {
        return "PlayerModDownloadEntity(id=" + id + ", name=" + name + ", planState=" + planState + ")";
    }
}
