/*
 * Stores downloaded player-mod records in one SQLite table and lets callers watch them.
 * AppDatabase owns the open helper and a single ModDao. ModDao writes through the helper: directly
 * for insert, and through two PlayerModDownloadWriter instances for update and delete. After each
 * write it bumps the shared version flow. observeAll maps every version value to a fresh queryAll,
 * so collectors get the whole list again after each change. The companion builds its instance over
 * AppGlobals.context() when the class is first loaded, so AppGlobals must already be filled by
 * then.
 */
package com.solvoza.mod.core.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import rock.paper.scissors.AppGlobals
import rock.paper.scissors.DatabaseHandle
import rock.paper.scissors.ModDatabase
import rock.paper.scissors.PlayerModDownloadEntity
import rock.paper.scissors.PlayerModDownloadWriter
import rock.paper.scissors.SaveStateEnum
import rock.paper.scissors.WriteHandle

/**
 * The plug-in's SQLite database of downloaded player mods (one table, PlayerModDownloadEntity).
 * [dao] is the one DAO accessor; [modDao] (on the instance and on the companion) points at it.
 */
class AppDatabase(context: Context) : ModDatabase() {
    /**
     * ModDao and its writers reach the database through this handle. It must be declared before
     * dao, because ModDao's constructor reads it.
     */
    val handle = Helper(context)
    /**
     * ModDao is built while this constructor is still running. It reads version only when a write
     * happens, so version being declared below is fine.
     */
    private val dao = ModDao(this)

    /** Bumped after every write so observers query again. */
    val version = MutableStateFlow(0)

    fun dao(): ModDao = dao

    /**
     * Returns the same object as dao().
     */
    fun modDao(): ModDao = dao()

    /** The records, emitted again after every write. */
    fun observeData(): Flow<Any?> = dao.observeAll()

    /**
     * The schema is at version 1. SQLiteOpenHelper opens the database lazily, on the first
     * readable or writable access, and calls onCreate only when the file has no tables yet.
     */
    class Helper(context: Context) : SQLiteOpenHelper(context, NAME, null, 1), DatabaseHandle {
        override fun onCreate(db: SQLiteDatabase) {
            // There is one column per entity field, with id as the primary key so that a
            // CONFLICT_REPLACE insert overwrites a record. Booleans and the enum are stored as
            // INTEGER.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `PlayerModDownloadEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `gameVersion` TEXT NOT NULL, " +
                    "`url` TEXT NOT NULL, `md5` TEXT NOT NULL, `isUncompressed` INTEGER NOT NULL, " +
                    "`planState` INTEGER NOT NULL, `totalUncompressedSize` INTEGER NOT NULL, " +
                    "`remoteCreateTime` INTEGER NOT NULL, `downloadCompletedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        // Wraps the helper's writable connection, which SQLiteOpenHelper opens on first use and
        // reuses after that.
        override fun getWriter(): WriteHandle = WriteHandle(writableDatabase)
    }

    companion object {
        /**
         * File name of the database in the app's database directory.
         */
        const val NAME = "player_mod.db"

        /** The plug-in's database, opened over the plug-in's context. */
        @JvmField
        var instance: AppDatabase = AppDatabase(AppGlobals.context())

        fun getInstance(): AppDatabase = instance

        fun modDao(): ModDao = instance.dao()
    }
}

/** Insert, query, update and delete of the downloaded-mod records. */
class ModDao(private val db: AppDatabase) {
    private val deleter = PlayerModDownloadWriter(db, db.handle, 0)
    private val updater = PlayerModDownloadWriter(db, db.handle, 1)

    /** Inserts the record, replacing a record with the same id. */
    fun insert(entity: PlayerModDownloadEntity): Long {
        // isUncompressed is stored as 1 or 0, and planState as the enum ordinal. read() maps the
        // ordinal back through SaveStateEnum.values(), so reordering that enum would change the
        // meaning of rows already stored.
        val values = ContentValues().apply {
            put("id", entity.id)
            put("name", entity.name)
            put("categoryId", entity.categoryId)
            put("categoryName", entity.categoryName)
            put("gameVersion", entity.gameVersion)
            put("url", entity.url)
            put("md5", entity.md5)
            put("isUncompressed", if (entity.isUncompressed) 1 else 0)
            put("planState", entity.planState.ordinal)
            put("totalUncompressedSize", entity.totalUncompressedSize)
            put("remoteCreateTime", entity.remoteCreateTime)
            put("downloadCompletedTime", entity.downloadCompletedTime)
        }
        // CONFLICT_REPLACE removes any row with the same id before inserting. The call returns the
        // new row id, or -1 on failure.
        val row = db.handle.writableDatabase.insertWithOnConflict(
            "PlayerModDownloadEntity", null, values, SQLiteDatabase.CONFLICT_REPLACE
        )
        // The exception is thrown before changed(), so a failed insert does not wake observers.
        if (row == -1L) throw IllegalStateException("insert failed: " + entity.id)
        changed()
        return row
    }

    /**
     * changed() runs even when the writer affected no rows, so observers query again anyway.
     * delete below does the same.
     */
    fun update(entity: PlayerModDownloadEntity): Int = updater.handle(entity).also { changed() }

    fun delete(entity: PlayerModDownloadEntity): Int = deleter.handle(entity).also { changed() }

    /** Number of records with the entity's id and plan state. */
    fun count(entity: PlayerModDownloadEntity): Int =
        db.handle.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM `PlayerModDownloadEntity` WHERE `id` = ? AND `planState` = ?",
            arrayOf(entity.id, entity.planState.ordinal.toString())
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** All records, newest download first. */
    fun queryAll(): List<PlayerModDownloadEntity> =
        db.handle.readableDatabase.rawQuery(
            "SELECT * FROM `PlayerModDownloadEntity` ORDER BY `downloadCompletedTime` DESC", null
        ).use { c ->
            val out = ArrayList<PlayerModDownloadEntity>()
            // The cursor starts before the first row. An empty table yields an empty list.
            while (c.moveToNext()) out.add(read(c))
            out
        }

    /**
     * A StateFlow gives a new collector its current value, so the first list is queried at once.
     * Quick successive writes may be merged into one re-query. queryAll runs in the collector's
     * coroutine context.
     */
    fun observeAll(): Flow<List<PlayerModDownloadEntity>> = db.version.map { queryAll() }

    private fun changed() {
        // update is an atomic compare-and-set, so concurrent writes never lose an increment.
        db.version.update { it + 1 }
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter. A planState
     * outside the enum's range throws.
     */
    private fun read(c: Cursor) = PlayerModDownloadEntity(
        c.getString(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("categoryId")),
        c.getString(c.getColumnIndexOrThrow("categoryName")),
        c.getString(c.getColumnIndexOrThrow("gameVersion")),
        c.getString(c.getColumnIndexOrThrow("url")),
        c.getString(c.getColumnIndexOrThrow("md5")),
        c.getInt(c.getColumnIndexOrThrow("isUncompressed")) != 0,
        SaveStateEnum.values()[c.getInt(c.getColumnIndexOrThrow("planState"))],
        c.getLong(c.getColumnIndexOrThrow("totalUncompressedSize")),
        c.getLong(c.getColumnIndexOrThrow("remoteCreateTime")),
        c.getLong(c.getColumnIndexOrThrow("downloadCompletedTime"))
    )
}
