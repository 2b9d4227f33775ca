/*
 * Holds one immutable snapshot of a download's progress: the task plus the bytes received so far
 * and the total bytes. Two snapshots are equal only when the task matches and both byte counts
 * match exactly.
 */
package rock.paper.scissors;

public final class DownloadingProgress extends ConnectionStateBase {
    public final Task task;
    public final long receivedBytes;
    public final long totalBytes;

    public DownloadingProgress(Task task, long receivedBytes, long totalBytes) {
        super();
        this.task = task;
        this.receivedBytes = receivedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadingProgress)) {
            return false;
        }
        DownloadingProgress progress = (DownloadingProgress) other;
        // The task is compared first, then each byte count by plain value.
        if (!Checks.areEqual(this.task, progress.task)) {
            return false;
        }
        if (receivedBytes != progress.receivedBytes) {
            return false;
        }
        return totalBytes == progress.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XOR-ing its high 32 bits into its low bits, and the
        // three parts are combined with multiplier 31. The task is dereferenced directly, so it
        // must be non-null here.
        int result = task.hashCode() * 31;
        return (result + (int) (receivedBytes ^ receivedBytes >>> 32)) * 31
                + (int) (totalBytes ^ totalBytes >>> 32);
    }

    @Override
    public final Task getTask() {
        return task;
    }

    @Override
    public final String toString() {
        return "Downloading(task=" + task + ", receivedBytes="
                + receivedBytes + ", totalBytes=" + totalBytes + ")";
    }
}
