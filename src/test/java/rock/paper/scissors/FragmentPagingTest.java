/*
 * Checks TaskRegistry: snapshot returns a copy of pending, so clearing it leaves pending intact,
 * and drainAll cancels the jobs held in tasks.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

/** The fragment task registry. */
public class FragmentPagingTest {

    @Test
    public void registryCancelsActiveTasksAndSnapshotsAddedOnes() {
        TaskRegistry registry = new TaskRegistry();
        assertTrue(registry.snapshot().isEmpty());
        Job a = JobKt.Job(null);
        registry.tasks.put("a", a);
        registry.pending.add("added");
        // Clearing the snapshot must not touch registry.pending, as the next assertion shows.
        List snapshot = registry.snapshot();
        snapshot.clear();
        assertEquals(Arrays.asList("added"), registry.pending);
        registry.drainAll();
        assertTrue(a.isCancelled());
    }
}
