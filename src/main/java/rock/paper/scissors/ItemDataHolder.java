/*
 * Contract for objects that store and return an ItemData value.
 */
package rock.paper.scissors;

public interface ItemDataHolder {
    public void setItemData(ItemData itemData);

    public ItemData getItemData();
}
