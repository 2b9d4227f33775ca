package rock.paper.scissors;

import java.util.Map;

/** A map entry that is also a node of a balanced tree (Gson's LinkedTreeMap.Node). */
public final class TreeNode implements Map.Entry<Object, Object> {
    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;
    public int height;
    public final Object key;
    public Object value;

    public TreeNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }
}
