package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a list diff: the old and new items matched by a longest common subsequence of "same
 * item", told to an observer as removals, insertions and changes (no moves).
 */
public final class TaskFuture {
    private final NodeVisitor callback;
    /** Matched pairs {oldPosition, newPosition}, in ascending order. */
    private final List<int[]> matches;

    private TaskFuture(NodeVisitor callback, List<int[]> matches) {
        this.callback = callback;
        this.matches = matches;
    }

    /** Computes the diff of the callback's two lists. */
    public static TaskFuture calculate(NodeVisitor callback) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        // lengths[i][j] is the longest match count of old[i..] and new[j..]; the extra row and
        // column stay zero. Cost is oldSize*newSize in memory and comparisons.
        int[][] lengths = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                lengths[i][j] = callback.areItemsTheSame(i, j)
                        ? lengths[i + 1][j + 1] + 1
                        : Math.max(lengths[i + 1][j], lengths[i][j + 1]);
            }
        }
        List<int[]> matches = new ArrayList<>();
        int i = 0, j = 0;
        while (i < oldSize && j < newSize) {
            // A pair is taken only if it lies on a longest path; otherwise the walk steps toward
            // the longer remainder.
            if (callback.areItemsTheSame(i, j) && lengths[i][j] == lengths[i + 1][j + 1] + 1) {
                matches.add(new int[]{i, j});
                i++;
                j++;
            } else if (lengths[i + 1][j] >= lengths[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return new TaskFuture(callback, matches);
    }

    /**
     * Tells the observer the updates that turn the old list into the new one. They are sent from
     * the end backwards, so each position is still a position in the list as updated so far.
     */
    public void dispatchTo(DataObserver observer) {
        int oldEnd = callback.getOldListSize();
        int newEnd = callback.getNewListSize();
        // k = size handles the tail after the last match; k = 0 handles the head, with -1 as a
        // virtual match.
        for (int k = matches.size(); k >= 0; k--) {
            int oldPos = k > 0 ? matches.get(k - 1)[0] : -1;
            int newPos = k > 0 ? matches.get(k - 1)[1] : -1;
            // With matches {1,0},{3,2}, old size 5 and new size 4: k=2 removes 1 at 4 and inserts
            // 1 at 4; k=1 does the same at 2; k=0 removes 1 at 0.
            int removed = oldEnd - oldPos - 1;
            int inserted = newEnd - newPos - 1;
            if (removed > 0) {
                observer.onItemRangeRemoved(oldPos + 1, removed);
            }
            if (inserted > 0) {
                // Inserted where the removed run began; everything before it still holds its old
                // position.
                observer.onItemRangeInserted(oldPos + 1, inserted);
            }
            if (k > 0 && !callback.areContentsTheSame(oldPos, newPos)) {
                // Nothing before the matched item has been updated yet, so its old position is
                // still valid.
                observer.onItemRangeChanged(oldPos, 1, callback.getChangePayload(oldPos, newPos));
            }
            oldEnd = oldPos;
            newEnd = newPos;
        }
    }
}
