/*
 * Holds the task of a connecting state. Two instances are equal when Checks.areEqual reports their
 * tasks equal, and both the hash and the string form come from the task alone.
 */
package rock.paper.scissors;

public final class ConnectingState extends ConnectionStateBase {
    public final Task task;

    @Override
    public final Task getTask() {
        return this.task;
    }

    public ConnectingState(Task task) {
        super();
        Checks.checkNotNull(task, "task");
        this.task = task;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectingState)) {
            return false;
        } else {
            ConnectingState that = (ConnectingState) other;
            // Only the task takes part in equality, so two states wrapping equal tasks are
            // interchangeable as keys.
            return Checks.areEqual(this.task, that.task);
        }
    }

    @Override
    public final int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public final String toString() {
        return "Connecting(task=" + this.task + ")";
    }
}
