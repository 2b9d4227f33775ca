/*
 * Checks that the downloaded-mod DAO keeps one record per id when the same id is inserted again,
 * and lists records newest first.
 */
package com.solvoza.mod.core.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rock.paper.scissors.PlayerModDownloadEntity;
import rock.paper.scissors.SaveStateEnum;

/** The downloaded-mod records over SQLite. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Only the id, name, plan state and last long vary; every other field is fixed, so equal
     * arguments build records that compare equal.
     */
    private static PlayerModDownloadEntity record(String id, String name, SaveStateEnum plan, long done) {
        return new PlayerModDownloadEntity(id, name, "weapon", "武器", "1.0", "http://h/" + id, "md5" + id,
                false, plan, 0, 1700000000L, done);
    }

    @Test
    public void insertReplacesTheSameIdAndListsNewestFirst() {
        ModDao dao = new AppDatabase(RuntimeEnvironment.getApplication()).dao();
        dao.insert(record("m1", "Old", SaveStateEnum.NONE, 10));
        dao.insert(record("m2", "Rocket Bow", SaveStateEnum.NONE, 20));
        // Reinserting m1 replaces its earlier row rather than adding a third, so the list holds
        // two records and m1 carries the later name, state and value.
        dao.insert(record("m1", "New", SaveStateEnum.UNCOMPRESS, 30));
        List<PlayerModDownloadEntity> all = dao.queryAll();
        assertEquals(2, all.size());
        assertEquals(record("m1", "New", SaveStateEnum.UNCOMPRESS, 30), all.get(0));
        assertEquals("m2", all.get(1).id);
    }
}
