/*
 * Compares list items for a differ, and the variant chosen at construction decides which item type
 * both methods cast to. Variant 0 handles ModDownloadWithCategory, 1 handles ItemData, and every
 * other value handles PlayerModDownloadRow. isSameItem treats two items as the same entry when the
 * whole objects are equal through areEqual. isSameContent then checks only selected fields, so an
 * item can be the same entry but report changed content. Passing an item of the wrong type for the
 * variant fails at the cast with a ClassCastException.
 */
package rock.paper.scissors;

public final class ModDownloadDiffCallback extends DiffCallbackBase {
    // Selects which kind of list item this callback compares
    public final int variant;

    public ModDownloadDiffCallback(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final boolean isSameItem(Object oldItem, Object newItem) {
        // Identity is whole-object equality, so for each type this holds only when the equality
        // areEqual uses finds the two objects equal.
        switch (variant) {
            case 0:
                ModDownloadWithCategory oldMod = (ModDownloadWithCategory) oldItem;
                ModDownloadWithCategory newMod = (ModDownloadWithCategory) newItem;
                DiffCallbackBase.checkNotNullParameter(oldMod, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newMod, "newItem");
                return DiffCallbackBase.areEqual(oldMod, newMod);
            case 1:
                ItemData oldData = (ItemData) oldItem;
                ItemData newData = (ItemData) newItem;
                DiffCallbackBase.checkNotNullParameter(oldData, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newData, "newItem");
                return DiffCallbackBase.areEqual(oldData, newData);
            // Any variant other than 0 or 1, for example 2 or -1, lands here and expects
            // PlayerModDownloadRow items.
            default:
                PlayerModDownloadRow oldRow = (PlayerModDownloadRow) oldItem;
                PlayerModDownloadRow newRow = (PlayerModDownloadRow) newItem;
                DiffCallbackBase.checkNotNullParameter(oldRow, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newRow, "newItem");
                return DiffCallbackBase.areEqual(oldRow, newRow);
        }
    }

    @Override
    public final boolean isSameContent(Object oldItem, Object newItem) {
        switch (variant) {
            case 0:
                ModDownloadWithCategory oldMod = (ModDownloadWithCategory) oldItem;
                ModDownloadWithCategory newMod = (ModDownloadWithCategory) newItem;
                DiffCallbackBase.checkNotNullParameter(oldMod, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newMod, "newItem");
                // Content counts as unchanged when the category names match, so a change in any
                // other field of the two objects is not reported here.
                return DiffCallbackBase.areEqual(oldMod.category.getName(), newMod.category.getName());
            case 1:
                ItemData oldData = (ItemData) oldItem;
                ItemData newData = (ItemData) newItem;
                DiffCallbackBase.checkNotNullParameter(oldData, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newData, "newItem");
                // Item rows are unchanged only when both the mod's name and the download state match.
                if (!DiffCallbackBase.areEqual(oldData.getMod().getName(), newData.getMod().getName())
                        || !ValueUtils.equal(oldData.state, newData.state)) {
                    return false;
                } else {
                    return true;
                }
            default:
                PlayerModDownloadRow oldRow = (PlayerModDownloadRow) oldItem;
                PlayerModDownloadRow newRow = (PlayerModDownloadRow) newItem;
                DiffCallbackBase.checkNotNullParameter(oldRow, "oldItem");
                DiffCallbackBase.checkNotNullParameter(newRow, "newItem");
                // Content counts as unchanged only when the entity id, the total uncompressed size
                // and the item all match; for example, sizes of 100 and 120 return false even with
                // equal ids.
                if (!DiffCallbackBase.areEqual(oldRow.entity.id, newRow.entity.id)
                        || oldRow.entity.totalUncompressedSize
                                != newRow.entity.totalUncompressedSize
                        || !ValueUtils.equal(oldRow.item, newRow.item)) {
                    return false;
                } else {
                    return true;
                }
        }
    }
}
