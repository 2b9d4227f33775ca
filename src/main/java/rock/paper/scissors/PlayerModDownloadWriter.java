/*
 * Writes PlayerModDownloadEntity rows through SQL statements, with the variant choosing between
 * deleting a row by id (0) and updating or replacing every column of the row with that id (any
 * other value). createQuery supplies the SQL text, and bind casts the entity and hands it to
 * bindValues. bindValues fills the placeholders by position, so its binding order must match the
 * placeholder order of the query for the same variant. The variant is fixed at construction, so
 * one instance always issues the same kind of statement.
 */
package rock.paper.scissors;

public final class PlayerModDownloadWriter extends EntityDeleteOrUpdateAdapter {
    public final ModDatabase database;
    // 0 selects the delete statement, anything else the update statement
    public final int variant;

    public PlayerModDownloadWriter(ModDatabase modDatabase, DatabaseHandle db, int variant) {
        super(db, 0);
        this.variant = variant;
        this.database = modDatabase;
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        // Both branches do the same thing; bindValues makes the variant-dependent choice, and an
        // entity of any other type fails at the cast.
        switch (this.variant) {
            case 0:
                bindValues(statement, (PlayerModDownloadEntity) entity);
                return;
            default:
                bindValues(statement, (PlayerModDownloadEntity) entity);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // The only placeholder is bound to the entity id.
                return "DELETE FROM `PlayerModDownloadEntity` WHERE `id` = ?";
            default:
                // Placeholders 1 to 12 set the columns in the order listed, and placeholder 13 is
                // the WHERE id, so bindValues must bind exactly 13 values in this order.
                return "UPDATE OR REPLACE `PlayerModDownloadEntity` SET `id` = ?,`name` = ?,`categoryId` = ?,`categoryName` = ?,`gameVersion` = ?,`url` = ?,`md5` = ?,`isUncompressed` = ?,`planState` = ?,`totalUncompressedSize` = ?,`remoteCreateTime` = ?,`downloadCompletedTime` = ? WHERE `id` = ?";
        }
    }

    /**
     * The bindings assume the statement was prepared from createQuery for the same variant; the
     * delete binds only index 1, while the update binds indices 1 through 13.
     */
    public final void bindValues(SqlStatement statement, PlayerModDownloadEntity playerModDownloadEntity) {
        switch (this.variant) {
            case 0:
                String id = playerModDownloadEntity.id;
                // A null id binds SQL NULL, and a comparison of `id` with NULL never evaluates to
                // true in SQL, so no row is deleted.
                if (id == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, id);
                    return;
                }
            default:
                String setId = playerModDownloadEntity.id;
                if (setId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, setId);
                }
                String name = playerModDownloadEntity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String categoryId = playerModDownloadEntity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, categoryId);
                }
                String categoryName = playerModDownloadEntity.categoryName;
                if (categoryName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, categoryName);
                }
                String gameVersion = playerModDownloadEntity.gameVersion;
                if (gameVersion == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, gameVersion);
                }
                String url = playerModDownloadEntity.url;
                if (url == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, url);
                }
                String md5 = playerModDownloadEntity.md5;
                if (md5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, md5);
                }
                // Booleans are stored as 1 or 0.
                statement.bindLong(8, playerModDownloadEntity.isUncompressed ? 1L : 0L);
                // The plan state is stored as its enum ordinal, so the third constant is stored as
                // 2, and reordering SaveStateEnum constants would change what existing stored
                // values mean.
                SaveStateEnum planState = playerModDownloadEntity.planState;
                DiffCallbackBase.checkNotNullParameter(planState, "value");
                statement.bindLong(9, planState.ordinal());
                // The size and the two time values are bound unchanged as longs, with no null
                // handling because they are primitive fields.
                statement.bindLong(10, playerModDownloadEntity.totalUncompressedSize);
                statement.bindLong(11, playerModDownloadEntity.remoteCreateTime);
                statement.bindLong(12, playerModDownloadEntity.downloadCompletedTime);
                // The WHERE placeholder repeats the same id as placeholder 1, so the row is
                // matched on its current id, and that id is written back unchanged.
                String whereId = playerModDownloadEntity.id;
                if (whereId == null) {
                    statement.bindNull(13);
                    return;
                } else {
                    statement.bindString(13, whereId);
                    return;
                }
        }
    }
}
