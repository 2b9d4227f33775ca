/*
 * An EnableFlag whose isEnabled always reports true, with self returning this instance and
 * toString deferring to QueueBase.
 */
package rock.paper.scissors;

public final class AlwaysEnabledFlag extends QueueBase implements EnableFlag {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final AlwaysEnabledFlag self() {
        return this;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
