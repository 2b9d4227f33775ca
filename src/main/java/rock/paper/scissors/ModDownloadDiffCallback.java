package rock.paper.scissors;

/**
 * One diff callback for three list item kinds, chosen by variant: 0, 1, or any other value.
 */
public final class ModDownloadDiffCallback extends DiffCallbackBase {
    // Selects which kind of list item this callback compares
    public final int variant;

    public ModDownloadDiffCallback(int id) {
        super();
        variant = id;
    }

    /**
     * Identity is full equality of the two items, so any field change counts as a different item.
     */
    @Override
    public final boolean isSameItem(Object obj0, Object obj1) {
        switch (variant) {
            case 0:
                CategoryTab oldItem1 = (CategoryTab) obj0;
                CategoryTab newItem1 = (CategoryTab) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem1, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem1, "newItem");
                return DiffCallbackBase.areEqual(oldItem1, newItem1);
            case 1:
                ItemData oldItem2 = (ItemData) obj0;
                ItemData newItem2 = (ItemData) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem2, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem2, "newItem");
                return DiffCallbackBase.areEqual(oldItem2, newItem2);
            default:
                PlayerModDownloadRow oldItem3 = (PlayerModDownloadRow) obj0;
                PlayerModDownloadRow newItem3 = (PlayerModDownloadRow) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem3, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem3, "newItem");
                return DiffCallbackBase.areEqual(oldItem3, newItem3);
        }
    }

    /**
     * Compares only the fields the rows display, so other field changes keep the row content
     * unchanged.
     */
    @Override
    public final boolean isSameContent(Object obj0, Object obj1) {
        switch (variant) {
            case 0:
                CategoryTab oldItem1 = (CategoryTab) obj0;
                CategoryTab newItem1 = (CategoryTab) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem1, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem1, "newItem");
                // Category rows count as unchanged while the category name matches.
                return DiffCallbackBase.areEqual(oldItem1.category.getName(), newItem1.category.getName());
            case 1:
                ItemData oldItem2 = (ItemData) obj0;
                ItemData newItem2 = (ItemData) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem2, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem2, "newItem");
                // Item rows are unchanged only when both the mod's name and the download state match.
                if (!DiffCallbackBase.areEqual(oldItem2.getMod().getName(), newItem2.getMod().getName())
                        || !ValueUtils.equal(oldItem2.state, newItem2.state)) {
                    return false;
                } else {
                    return true;
                }
            default:
                PlayerModDownloadRow oldItem3 = (PlayerModDownloadRow) obj0;
                PlayerModDownloadRow newItem3 = (PlayerModDownloadRow) obj1;
                DiffCallbackBase.checkNotNullParameter(oldItem3, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newItem3, "newItem");
                // Download rows compare id, uncompressed size and item; other entity fields such
                // as planState or times are ignored here.
                if (!DiffCallbackBase.areEqual(oldItem3.entity.id, newItem3.entity.id)
                        || oldItem3.entity.totalUncompressedSize
                                != newItem3.entity.totalUncompressedSize
                        || !ValueUtils.equal(oldItem3.item, newItem3.item)) {
                    return false;
                } else {
                    return true;
                }
        }
    }
}
