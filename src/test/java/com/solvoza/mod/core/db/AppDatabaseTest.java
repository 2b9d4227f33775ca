package com.solvoza.mod.core.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import rock.paper.scissors.PlayerModDownloadEntity;
import rock.paper.scissors.SaveStateEnum;

/** The downloaded-mod records: insert, query, update and delete over SQLite. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private ModDao dao;

    private static PlayerModDownloadEntity record(String id, String name, SaveStateEnum plan, long done) {
        return new PlayerModDownloadEntity(id, name, "weapon", "武器", "1.0", "http://h/" + id, "md5" + id,
                false, plan, 0, 1700000000L, done);
    }

    @Before
    public void open() {
        dao = new AppDatabase(RuntimeEnvironment.getApplication()).dao();
    }

    @Test
    public void insertQueryUpdateDelete() {
        dao.insert(record("m1", "Laser Sword", SaveStateEnum.NONE, 10));
        dao.insert(record("m2", "Rocket Bow", SaveStateEnum.NONE, 20));
        // newest download first
        List<PlayerModDownloadEntity> all = dao.queryAll();
        assertEquals(2, all.size());
        assertEquals("m2", all.get(0).id);
        assertEquals(record("m1", "Laser Sword", SaveStateEnum.NONE, 10), all.get(1));

        // the update statement writes every column of the row with the entity's id
        PlayerModDownloadEntity changed = new PlayerModDownloadEntity("m1", "Laser Sword II", "skin", "皮肤", "1.1",
                "http://h/x", "md5x", true, SaveStateEnum.UNCOMPRESS, 4096, 1700000001L, 30);
        assertEquals(1, dao.update(changed));
        assertEquals(changed, dao.queryAll().get(0));

        assertEquals(1, dao.delete(changed));
        assertEquals(0, dao.delete(changed));
        all = dao.queryAll();
        assertEquals(1, all.size());
        assertEquals("m2", all.get(0).id);
    }

    @Test
    public void insertReplacesSameIdAndCountMatchesPlanState() {
        dao.insert(record("m1", "Old", SaveStateEnum.NONE, 1));
        dao.insert(record("m1", "New", SaveStateEnum.UNCOMPRESS, 2));
        assertEquals(1, dao.queryAll().size());
        assertEquals("New", dao.queryAll().get(0).name);
        assertEquals(1, dao.count(record("m1", "", SaveStateEnum.UNCOMPRESS, 0)));
        assertEquals(0, dao.count(record("m1", "", SaveStateEnum.DELETE, 0)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void observeAllEmitsTheStoredRecords() throws Exception {
        dao.insert(record("m3", "Ice Hammer", SaveStateEnum.NONE, 5));
        List<PlayerModDownloadEntity> seen = (List<PlayerModDownloadEntity>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(dao.observeAll(), cont));
        assertEquals(1, seen.size());
        assertEquals("Ice Hammer", seen.get(0).name);
    }
}
