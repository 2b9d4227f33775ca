package rock.paper.scissors;

import java.util.List;

/**
 * Adapter over a list that is replaced as a whole: submitList diffs the new list against the
 * current one off the main thread (TaskDatabase) and updates only the rows that changed.
 */
public abstract class ListAdapterBase<T, VH extends BaseHolder> extends RecyclerAdapterBase {
    public final TaskDatabase differ;

    public ListAdapterBase(DiffCallbackBase diffCallback) {
        differ = new TaskDatabase(updates, diffCallback);
    }

    public void submitList(List<T> list) {
        differ.submitList(list, null);
    }

    /** Replaces the list; commitCallback runs once the new list is shown. */
    public void submitList(List<T> list, Runnable commitCallback) {
        differ.submitList(list, commitCallback);
    }

    /** The list shown now (read-only; empty before the first submit). */
    @SuppressWarnings("unchecked")
    public List<T> getCurrentList() {
        return (List<T>) differ.currentList;
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) differ.currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return differ.currentList.size();
    }
}
