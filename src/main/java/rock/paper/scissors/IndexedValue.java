/*
 * Pairs a position with a value in two final fields, with value-based equality: two instances are
 * equal only when the indexes match and Checks.areEqual accepts the values, and hashCode mixes the
 * same two parts.
 */
package rock.paper.scissors;

/**
 * 数据类，用于将值及其索引位置对应起来。
 */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof IndexedValue)) {
            return false;
        }
        IndexedValue that = (IndexedValue) o;
        if (this.index != that.index) {
            return false;
        }
        if (!Checks.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.index;
        result = result * 31;
        Object value = this.value;
        // Example: index 2 with a value hashing to 5 gives 2 * 31 + 5 = 67; a null value counts as
        // 0.
        result = result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
