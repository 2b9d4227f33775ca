package rock.paper.scissors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

/** Fragment store and result delivery, paging states. */
public class FragmentPagingTest {

    @Test
    public void permissionAnswersReachTheStoreOnlyForAPendingLaunch() {
        LaunchCoordinator coordinator = new LaunchCoordinator();
        LinkedHashMap<String, Boolean> answers = new LinkedHashMap<>();
        answers.put(Manifest.permission.CAMERA, true);
        answers.put(Manifest.permission.RECORD_AUDIO, false);
        DispatchTask permissions = new DispatchTask(coordinator, 1);

        permissions.dispatch(answers);
        assertEquals(0, coordinator.store.resolved);

        coordinator.pendingLaunches.add("request");
        permissions.dispatch(answers);
        assertEquals(1, coordinator.store.resolved);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                coordinator.store.permissions);
        assertArrayEquals(new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED},
                coordinator.store.grantResults);

        ActivityResult result = new ActivityResult(-1, null);
        coordinator.pendingLaunches.add("start");
        new DispatchTask(coordinator, 0).dispatch(result);
        assertSame(result, coordinator.store.lastResult);
        assertEquals(2, coordinator.store.resolved);
    }

    @Test
    public void registryDrainsActiveTasksAndSnapshotsAddedOnes() {
        TaskRegistry registry = new TaskRegistry();
        assertTrue(registry.snapshot().isEmpty());
        Job a = JobKt.Job(null);
        registry.tasks.put("a", a);
        registry.tasks.put("b", JobKt.Job(null));
        registry.pending.add("added");
        List snapshot = registry.snapshot();
        snapshot.clear();
        assertEquals(Arrays.asList("added"), registry.pending);
        List drained = registry.drainAll();
        assertEquals(2, drained.size());
        assertTrue(drained.containsAll(registry.tasks.values()));
        assertTrue(a.isCancelled());
    }

    @Test
    public void pagingStatesCompareByValue() {
        assertEquals(NotLoading.NOT_REACHED_END, new NotLoading(false));
        assertNotEquals(NotLoading.REACHED_END, NotLoading.NOT_REACHED_END);
        assertEquals(Boolean.hashCode(true), NotLoading.REACHED_END.hashCode());
        IllegalStateException error = new IllegalStateException("boom");
        assertEquals(new Failure(error), new Failure(error));
        assertNotEquals(new Failure(error), new Failure(new IllegalStateException("boom")));
        assertEquals("Error(throwable=" + error + ")", new Failure(error).toString());
    }
}
