/*
 * Stores integer pairs in a flat int array and, through the same fields, builds a height-tagged
 * binary tree from nodes fed one at a time. addPair appends each pair at index 2*size and grows
 * the array when needed. rebuild clears the pairs, asks the view's layout to report new ones
 * through bindPage or layoutPage, then raises layout.maxSize and refreshes the view when more
 * pairs arrived than before. insertNode instead casts slots to ListNode and uses it as the head of
 * a node stack, while addPair and rebuild cast it to int[].
 */
package rock.paper.scissors;

import java.util.Arrays;

/**
 * Collects the (position, pixel distance) pairs a layout reports for prefetching (addPair, rebuild).
 * insertNode uses the same fields to build a balanced tree from nodes given in order.
 */
public final class LruLayoutCache {
    /**
     * Counts stored pairs in addPair, or pushed nodes plus skipped slots in insertNode; pair n
     * sits at indices 2n and 2n+1.
     */
    public int size;
    public Object slots;
    public int spareCount;
    public int freeCount;

    public final void addPair(int position, int pixelDistance) {
        if (position < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }

        // Example: with size 2, idx is 4, which equals the starting length of 4, so the array
        // doubles to 8 ints before the third pair is written.
        int idx = size * 2;
        int[] data = (int[]) slots;

        if (data == null) {
            data = new int[4];
            slots = data;
            // -1 marks unused entries, the same value rebuild writes when clearing.
            Arrays.fill(data, -1);
        } else if (idx >= data.length) {
            int[] grown = new int[idx * 2];
            System.arraycopy(data, 0, grown, 0, data.length);
            data = grown;
            slots = grown;
        }

        data[idx] = position;
        data[idx + 1] = pixelDistance;
        size++;
    }

    public final void insertNode(ListNode node) {
        node.parent = null;
        node.left = null;
        node.right = null;
        node.height = 1;

        // While freeCount is positive and size is even, one free slot is used up: size advances
        // without a node and spareCount records it. The same check runs again after the push.
        if (freeCount > 0 && (size & 1) == 0) {
            size++;
            freeCount--;
            spareCount++;
        }

        // Pushes the node onto a stack linked through parent, with slots as the head.
        node.parent = (ListNode) slots;
        slots = node;
        size++;

        if (freeCount > 0 && (size & 1) == 0) {
            size++;
            freeCount--;
            spareCount++;
        }

        // Links finished subtrees each time the low bits of size are all set.
        int phase = 4;
        // Each pass tests one more low bit: phase 4 matches when size ends in binary 11, phase 8
        // when it ends in 111. Example: size 3 with spareCount 0 merges the top three stack
        // entries into one subtree rooted at the middle one, then stops because 3 & 7 is 3.
        while ((size & (phase - 1)) == (phase - 1)) {
            switch (spareCount) {
                case 0: {
                    ListNode subtree = (ListNode) slots;
                    ListNode pivot = subtree.parent;
                    ListNode successor = pivot.parent;
                    pivot.parent = successor.parent;
                    slots = pivot;
                    pivot.left = successor;
                    pivot.right = subtree;
                    pivot.height = subtree.height + 1;
                    successor.parent = pivot;
                    subtree.parent = pivot;
                    break;
                }
                // With one spare, only two nodes combine: the node under the top takes the top as
                // its right child and gets no left child.
                case 1: {
                    ListNode subtree = (ListNode) slots;
                    ListNode pivot = subtree.parent;
                    slots = pivot;
                    pivot.right = subtree;
                    pivot.height = subtree.height + 1;
                    subtree.parent = pivot;
                    spareCount = 0;
                    break;
                }
                // Two spares leave the stack unchanged and only reset the counter.
                case 2: {
                    spareCount = 0;
                    break;
                }
                default:
                    break;
            }
            phase *= 2;
        }
    }

    public final void rebuild(ArchiveListView view, boolean force) {
        // The cache is cleared before the checks below, so a view without an adapter or attached
        // layout leaves it empty.
        size = 0;
        int[] data = (int[]) slots;
        if (data != null) {
            Arrays.fill(data, -1);
        }

        RecyclerLayout layout = view.layout;
        if (view.getAdapter() == null || layout == null || !layout.attached) {
            return;
        }

        // Forced rebuilds are skipped only when adapter updates are pending. Unforced rebuilds
        // also wait until the view is laid out and no layout is requested.
        if (force) {
            boolean hasPending = view.hasPendingUpdates();
            if (!hasPending) {
                layout.bindPage(view.getAdapter().getItemCount(), this);
            }
        } else {
            boolean skipLayout = !view.isLaidOut() ||
                    view.isLayoutRequested() ||
                    view.hasPendingUpdates();
            if (!skipLayout) {
                layout.layoutPage(freeCount, spareCount, view.getAdapter().getItemCount(), this);
            }
        }

        // Example: with maxSize 2, a layout that reports three pairs sets maxSize to 3, records in
        // forced how the count was reached and refreshes the view. Equal or fewer pairs leave the
        // layout untouched.
        int current = size;
        if (current > layout.maxSize) {
            layout.maxSize = current;
            layout.forced = force;
            view.refresh();
        }
    }
}
