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

import t1.l_2;
import t1.p_2;
import t1.t_2;
import t1.u_2;

import v1.c_2;
import v1.d_2;

public final class RandomDatabase_Impl extends RandomDatabase {
    public volatile RandomDao _randomDao;

    @Override
    public w1.b_2 d(l_2 configuration) {
        // The hash literal written into room_master_table in a is the same one passed as the first
        // trailing argument here, so changing one without the other makes the two disagree.
        final u_2 _openCallback = new u_2(configuration, new u_2.a_2(4) {
            @Override
            public void a(final w1.a_2 _db) {
                // Column types, primary keys and NOT NULL flags here must stay in step with the
                // expectations built in g, or g reports a mismatch for that table.
                _db.s("CREATE TABLE IF NOT EXISTS `random_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `is_locked` INTEGER NOT NULL)");
                _db.s("CREATE TABLE IF NOT EXISTS `random_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `title` TEXT, `country` TEXT, `url` TEXT)");
                _db.s("CREATE TABLE IF NOT EXISTS `random_chat_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `country` TEXT)");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running this again
                // overwrites the stored hash rather than adding a row.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1f8ec29075c9d321ba57116e008ad4')");
            }

            @Override
            public void b(final w1.a_2 _db) {
                // Only the three entity tables are dropped; room_master_table stays.
                _db.s("DROP TABLE IF EXISTS `random_video`");
                _db.s("DROP TABLE IF EXISTS `random_room`");
                _db.s("DROP TABLE IF EXISTS `random_chat_room`");
                final List<? extends t_2.b_2> _callbacks = RandomDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            @Override
            public void c(final w1.a_2 _db) {
                final List<? extends t_2.b_2> _callbacks = RandomDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            @Override
            public void d(final w1.a_2 _db) {
                // _db is stored in a before i and the callbacks run, so all of them run after the
                // field already holds this handle.
                RandomDatabase_Impl.this.a = _db;
                RandomDatabase_Impl.this.i(_db);
                final List<? extends t_2.b_2> _callbacks = RandomDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(final w1.a_2 _db) {
            }

            @Override
            public void f(final w1.a_2 _db) {
                c_2.a(_db);
            }

            @Override
            public u_2.b_2 g(final w1.a_2 _db) {
                // Map capacities match the column counts: 3 here, 5 for random_room, 3 for
                // random_chat_room.
                final HashMap<String, d_2.a_2> _columnsRandomVideo = new HashMap<String, d_2.a_2>(3);
                // Only id carries 1 in the fourth argument and only is_locked carries true in the
                // third, mirroring PRIMARY KEY and NOT NULL in the CREATE TABLE statements.
                _columnsRandomVideo.put("id", new d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsRandomVideo.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsRandomVideo.put("is_locked", new d_2.a_2("is_locked", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysRandomVideo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesRandomVideo = new HashSet<d_2.d_3>(0);
                final d_2 _infoRandomVideo = new d_2("random_video", _columnsRandomVideo, _foreignKeysRandomVideo, _indicesRandomVideo);
                final d_2 _existingRandomVideo = d_2.a(_db, "random_video");
                // The first table that differs ends the check, so later tables are not compared.
                // The message shows both the expected and the found shape.
                if (!_infoRandomVideo.equals(_existingRandomVideo)) {
                    return new u_2.b_2(false, "random_video(com.dranevex.randomvideocall.database.RandomVideo).\n"
                            + " Expected:\n" + _infoRandomVideo + "\n"
                            + " Found:\n" + _existingRandomVideo);
                }
                final HashMap<String, d_2.a_2> _columnsRandomRoom = new HashMap<String, d_2.a_2>(5);
                _columnsRandomRoom.put("id", new d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsRandomRoom.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("country", new d_2.a_2("country", "TEXT", false, 0, null, 1));
                _columnsRandomRoom.put("url", new d_2.a_2("url", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysRandomRoom = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesRandomRoom = new HashSet<d_2.d_3>(0);
                final d_2 _infoRandomRoom = new d_2("random_room", _columnsRandomRoom, _foreignKeysRandomRoom, _indicesRandomRoom);
                final d_2 _existingRandomRoom = d_2.a(_db, "random_room");
                if (!_infoRandomRoom.equals(_existingRandomRoom)) {
                    return new u_2.b_2(false, "random_room(com.dranevex.randomvideocall.database.RandomRoom).\n"
                            + " Expected:\n" + _infoRandomRoom + "\n"
                            + " Found:\n" + _existingRandomRoom);
                }
                final HashMap<String, d_2.a_2> _columnsRandomChatRoom = new HashMap<String, d_2.a_2>(3);
                _columnsRandomChatRoom.put("id", new d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsRandomChatRoom.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsRandomChatRoom.put("country", new d_2.a_2("country", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysRandomChatRoom = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesRandomChatRoom = new HashSet<d_2.d_3>(0);
                final d_2 _infoRandomChatRoom = new d_2("random_chat_room", _columnsRandomChatRoom, _foreignKeysRandomChatRoom, _indicesRandomChatRoom);
                final d_2 _existingRandomChatRoom = d_2.a(_db, "random_chat_room");
                if (!_infoRandomChatRoom.equals(_existingRandomChatRoom)) {
                    return new u_2.b_2(false, "random_chat_room(com.dranevex.randomvideocall.database.RandomChatRoom).\n"
                            + " Expected:\n" + _infoRandomChatRoom + "\n"
                            + " Found:\n" + _existingRandomChatRoom);
                }
                // Reached only when all three tables match.
                return new u_2.b_2(true, null);
            }
        }, "6f1f8ec29075c9d321ba57116e008ad4", "ce63826910d269faefbf77664bc173bf");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context fails here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured factory has to be the framework one
        final x1.c_2 factory = (x1.c_2) configuration.a;
        return new x1.b_2(context, name, _openCallback, false);
    }

    @Override
    public p_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must be the same three tables created in a. No shadow tables or views are
        // declared.
        return new p_2(this, _shadowTablesMap, _viewTables, "random_video","random_room","random_chat_room");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        // the DAO needs no type converters
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RandomDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public RandomDao getDao() {
        // This is double-checked creation. The volatile read lets later callers skip the lock, and
        // the second check under the lock stops two racing threads from each building a
        // RandomDao_Impl.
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
