/*
 * Sets up the Room database behind RandomDao. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, opens and validates the three tables, then hands it to the framework
 * SQLite open helper. onValidateSchema compares each live table layout with the one expected and
 * fails on the first table that differs. createInvalidationTracker watches the same three tables,
 * which is what lets DAO Flows rerun after writes. getDao creates one RandomDao_Impl lazily and
 * returns that same instance on every later call.
 */
package com.dranevex.randomvideocall.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import data.RandomDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class RandomDatabase_Impl extends RandomDatabase {
    /**
     * volatile, so a DAO assigned inside the synchronized block in getDao is visible to threads
     * that read it on the unlocked path.
     */
    public volatile RandomDao _randomDao;

    /**
     * Schema version 4 is passed to the delegate. A file already at that version opens directly,
     * and one at another version goes through migration, where onPreMigrate runs, instead of
     * createAllTables.
     */
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The hash literal written into room_master_table below is the same one passed as the first
        // trailing argument here, so changing one without the other makes the two disagree.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column types, primary keys and NOT NULL flags here must stay in step with the
                // expectations built in onValidateSchema, or it reports a mismatch for that table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `random_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `is_locked` INTEGER NOT NULL)");
                // As in the other two tables, AUTOINCREMENT on id means SQLite never reuses an id,
                // so a row inserted with a null id gets one higher than any used before.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `random_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `title` TEXT, `country` TEXT, `url` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `random_chat_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `country` TEXT)");
                // Room keeps its identity hash here; INSERT OR REPLACE on the fixed id keeps the
                // table at a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1f8ec29075c9d321ba57116e008ad4')");
            }

            // Drops only the three entity tables and leaves room_master_table in place. The
            // callback loop only checks that each registered callback is non-null.
            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `random_video`");
                _db.execSQL("DROP TABLE IF EXISTS `random_room`");
                _db.execSQL("DROP TABLE IF EXISTS `random_chat_room`");
                final List<? extends RoomDatabase.Callback> _callbacks = RandomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            // Runs after createAllTables on a new file; the loop only checks each registered
            // callback for null.
            @Override
            public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = RandomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // _db goes into mDatabase before the tracker and callbacks, so they all run after the
                // field already holds this handle.
                RandomDatabase_Impl.this.mDatabase = _db;
                RandomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Each registered callback then gets onOpen with the same handle, in list order.
                final List<? extends RoomDatabase.Callback> _callbacks = RandomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            // Clears any full-text-search sync triggers before a migration runs.
            @Override
            public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the actual one with
            // TableInfo.read, and returns false at the first mismatch, with both layouts in the
            // message. It returns true only when all three tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsRandomVideo = new HashMap<String, TableInfo.Column>(3);
                // The arguments read as name, SQL type, NOT NULL flag, primary key position (1 for
                // id, 0 for the other columns) and default value (none).
                _columnsRandomVideo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsRandomVideo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // is_locked is the only NOT NULL column in any of the three tables, matching its
                // CREATE TABLE.
                _columnsRandomVideo.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, 1));
                // Empty sets: the expected layout declares no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRandomVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRandomVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRandomVideo = new TableInfo("random_video", _columnsRandomVideo, _foreignKeysRandomVideo, _indicesRandomVideo);
                final TableInfo _existingRandomVideo = TableInfo.read(_db, "random_video");
                // For example, a file whose random_video lacks is_locked fails here, and
                // random_room is never read.
                if (!_infoRandomVideo.equals(_existingRandomVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "random_video(com.dranevex.randomvideocall.database.RandomVideo).\n"
                            + " Expected:\n" + _infoRandomVideo + "\n"
                            + " Found:\n" + _existingRandomVideo);
                }
                final HashMap<String, TableInfo.Column> _columnsRandomRoom = new HashMap<String, TableInfo.Column>(5);
                _columnsRandomRoom.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsRandomRoom.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRandomRoom = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRandomRoom = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRandomRoom = new TableInfo("random_room", _columnsRandomRoom, _foreignKeysRandomRoom, _indicesRandomRoom);
                final TableInfo _existingRandomRoom = TableInfo.read(_db, "random_room");
                if (!_infoRandomRoom.equals(_existingRandomRoom)) {
                    return new RoomOpenHelper.ValidationResult(false, "random_room(com.dranevex.randomvideocall.database.RandomRoom).\n"
                            + " Expected:\n" + _infoRandomRoom + "\n"
                            + " Found:\n" + _existingRandomRoom);
                }
                final HashMap<String, TableInfo.Column> _columnsRandomChatRoom = new HashMap<String, TableInfo.Column>(3);
                _columnsRandomChatRoom.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsRandomChatRoom.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRandomChatRoom.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRandomChatRoom = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRandomChatRoom = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRandomChatRoom = new TableInfo("random_chat_room", _columnsRandomChatRoom, _foreignKeysRandomChatRoom, _indicesRandomChatRoom);
                final TableInfo _existingRandomChatRoom = TableInfo.read(_db, "random_chat_room");
                if (!_infoRandomChatRoom.equals(_existingRandomChatRoom)) {
                    return new RoomOpenHelper.ValidationResult(false, "random_chat_room(com.dranevex.randomvideocall.database.RandomChatRoom).\n"
                            + " Expected:\n" + _infoRandomChatRoom + "\n"
                            + " Found:\n" + _existingRandomChatRoom);
                }
                // Reached only when random_video, random_room and random_chat_room all match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1f8ec29075c9d321ba57116e008ad4", "ce63826910d269faefbf77664bc173bf");
        // The context and the file name come from the configuration; a null name gives an
        // in-memory database instead of a file.
        final Context context = configuration.context;
        final String name = configuration.name;
        // Checked after the RoomOpenHelper is built, but before any database file is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured factory has to be the framework one
        final androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory factory = (androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // The RoomOpenHelper is installed as the open callback, so the create, open, migration and
        // validation steps above run whenever the framework helper opens the database.
        return factory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    /**
     * The tracker records writes to the tables it watches and notifies observers, such as the Flow
     * returned by observeLockedVideo, which names random_video.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These must be the three tables that createAllTables makes. No shadow tables or views are
        // declared.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "random_video","random_room","random_chat_room");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // the DAO needs no type converters
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RandomDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing DAO without taking the
     * lock. The second null check under the lock stops two threads that both saw null from
     * building two instances.
     */
    @Override
    public RandomDao getDao() {
        if (_randomDao != null) {
            return _randomDao;
        } else {
            synchronized(this) {
                if(_randomDao == null) {
                    _randomDao = new RandomDao_Impl(this);
                }
                return _randomDao;
            }
        }
    }
}
