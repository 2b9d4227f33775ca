package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The balanced tree insertNode builds from nodes added in order. */
public class LruLayoutCacheTest {
    private static ListNode[] insert(LruLayoutCache cache, int count) {
        ListNode[] nodes = new ListNode[count];
        for (int i = 0; i < count; i++) {
            nodes[i] = new ListNode(i, null);
            cache.insertNode(nodes[i]);
        }
        return nodes;
    }

    private static void assertChildren(ListNode parent, ListNode left, ListNode right) {
        assertSame(left, parent.left);
        assertSame(right, parent.right);
        if (left != null) {
            assertSame(parent, left.parent);
        }
        if (right != null) {
            assertSame(parent, right.parent);
        }
    }

    @Test
    public void sevenNodesMakeAFullTreeOfThreeLevels() {
        LruLayoutCache cache = new LruLayoutCache();
        ListNode[] n = insert(cache, 7);
        // The root is kept in slots. Nodes 0..6 inserted in order balance around 3, and height
        // counts the three levels.
        assertSame(n[3], cache.slots);
        assertNull(n[3].parent);
        assertEquals(3, n[3].height);
        assertChildren(n[3], n[1], n[5]);
        assertChildren(n[1], n[0], n[2]);
        assertChildren(n[5], n[4], n[6]);
        assertNull(n[0].left);
    }

    @Test
    public void aSkippedLeafLeavesTheRootWithoutALeftChild() {
        LruLayoutCache cache = new LruLayoutCache();
        // freeCount 1 leaves the first leaf position empty. Two nodes then come out as root n[0]
        // with height 2 and only a right child.
        cache.freeCount = 1;
        ListNode[] n = insert(cache, 2);
        assertSame(n[0], cache.slots);
        assertNull(n[0].parent);
        assertEquals(2, n[0].height);
        assertChildren(n[0], null, n[1]);
    }
}
