package rock.paper.scissors;

import java.util.Map;

/** A map entry that is also a node of a balanced tree (Gson's LinkedTreeMap.Node). */
public final class ListNode implements Map.Entry<Object, Object> {
    public ListNode parent;
    public ListNode left;
    public ListNode right;
    public int height;
    public final Object key;
    public Object value;

    public ListNode(Object key, Object value) {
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
