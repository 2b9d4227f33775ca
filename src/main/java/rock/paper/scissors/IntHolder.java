/*
 * Wraps a single int in an immutable object fixed at construction.
 */
package rock.paper.scissors;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
