package com.dranevex.randomvideocall.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import be.f_2;

import data.RandomChatRoom;
import data.RandomDao;
import data.RandomRoom;
import data.RandomVideo;

import de.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import t1.k_2;
import t1.n_2;
import t1.t_2;
import t1.v_2;
import t1.w_2;

import ue.b_2;

import w1.e_2;

/**
 * Every write method follows one order: a, then g, then the work, then l only if the work
 * returned. h runs in finally whatever happens.
 */
public final class RandomDao_Impl implements RandomDao {
    public final t_2 database;

    public final n_2<RandomVideo> videoInsertionAdapter;

    public final n_2<RandomRoom> roomInsertionAdapter;

    public final n_2<RandomChatRoom> chatRoomInsertionAdapter;

    public final w_2 videoLockUpdateAdapter;

    public RandomDao_Impl(final t_2 __db) {
        this.database = __db;
        this.videoInsertionAdapter = new n_2<RandomVideo>(__db) {
            @Override
            public String c() {
                // INSERT OR REPLACE means a row whose id already exists is replaced, not
                // duplicated.
                return "INSERT OR REPLACE INTO `random_video` (`id`,`name`,`is_locked`) VALUES (?,?,?)";
            }

            @Override
            public void e(final e_2 stmt, final RandomVideo value) {
                // Positions follow the column list in c: 1 is id, 2 is name, 3 is is_locked. Each
                // nullable field takes a separate branch when null.
                if (value.id == null) {
                    stmt.m0(1);
                } else {
                    stmt.Q(1, value.id);
                }
                if (value.name == null) {
                    stmt.m0(2);
                } else {
                    stmt.t(2, value.name);
                }
                // is_locked is NOT NULL, so the flag is always written, as 1 for true and 0 for
                // false.
                final int _tmp = value.isLocked ? 1 : 0;
                stmt.Q(3, _tmp);
            }
        };
        this.roomInsertionAdapter = new n_2<RandomRoom>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `random_room` (`id`,`name`,`title`,`country`,`url`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(final e_2 stmt, final RandomRoom value) {
                // Five positions, in the order of c: id, name, title, country, url. Each one may
                // be null.
                if (value.id == null) {
                    stmt.m0(1);
                } else {
                    stmt.Q(1, value.id);
                }
                if (value.name == null) {
                    stmt.m0(2);
                } else {
                    stmt.t(2, value.name);
                }
                if (value.title == null) {
                    stmt.m0(3);
                } else {
                    stmt.t(3, value.title);
                }
                if (value.country == null) {
                    stmt.m0(4);
                } else {
                    stmt.t(4, value.country);
                }
                if (value.url == null) {
                    stmt.m0(5);
                } else {
                    stmt.t(5, value.url);
                }
            }
        };
        this.chatRoomInsertionAdapter = new n_2<RandomChatRoom>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `random_chat_room` (`id`,`name`,`country`) VALUES (?,?,?)";
            }

            @Override
            public void e(final e_2 stmt, final RandomChatRoom value) {
                // Three positions, in the order of c: id, name, country. Each one may be null.
                if (value.id == null) {
                    stmt.m0(1);
                } else {
                    stmt.Q(1, value.id);
                }
                if (value.name == null) {
                    stmt.m0(2);
                } else {
                    stmt.t(2, value.name);
                }
                if (value.country == null) {
                    stmt.m0(3);
                } else {
                    stmt.t(3, value.country);
                }
            }
        };
        this.videoLockUpdateAdapter = new w_2(__db) {
            @Override
            public String c() {
                // Parameter 1 is the new flag and parameter 2 the row id. An id that matches no
                // row changes nothing and raises no error.
                final String _query = "UPDATE random_video SET is_locked = ? WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object updateLockState(final int id, final boolean isLocked,
            final d_2<? super f_2> continuation) {
        return k_2.b(database, true, new Callable<f_2>() {
            @Override
            public f_2 call() throws Exception {
                final e_2 _stmt = videoLockUpdateAdapter.a();
                final int _argIndex = 1;
                final int _tmp = isLocked ? 1 : 0;
                // Values are bound in SQL order, the flag at 1 and the id at 2. Swapping them
                // would use the id as the flag and the flag as the row id.
                _stmt.Q(_argIndex, _tmp);
                final int _argIndex_1 = 2;
                _stmt.Q(_argIndex_1, id);
                // l is reached only if w returns normally. h in finally runs either way, so a
                // thrown error never reaches l.
                database.a();
                database.g();
                try {
                    _stmt.w();
                    database.l();
                    return f_2.a;
                } finally {
                    database.h();
                    // hand the shared statement back
                    if (_stmt == videoLockUpdateAdapter.c) {
                        videoLockUpdateAdapter.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object insertVideo(final RandomVideo randomVideo, final d_2<? super f_2> continuation) {
        return k_2.b(database, true, new Callable<f_2>() {
            @Override
            public f_2 call() throws Exception {
                database.a();
                database.g();
                try {
                    // A failed insert skips l but still reaches h in finally.
                    videoInsertionAdapter.f(randomVideo);
                    database.l();
                    return f_2.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public b_2<List<RandomVideo>> observeLockedVideo() {
        // At most one row comes back, a random locked video. The list therefore holds zero or one
        // element, and the row may differ from one run to the next.
        final String _sql = "SELECT * FROM random_video WHERE is_locked = 1 ORDER BY RANDOM() LIMIT 1";
        final v_2 _statement = v_2.a(_sql, 0);
        final String[] _tableNames = new String[] {"random_video"};
        final Callable<List<RandomVideo>> _callable = new Callable<List<RandomVideo>>() {
            @Override
            public List<RandomVideo> call() throws Exception {
                final Cursor _cursor = v1.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = v1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = v1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfIsLocked = v1.b_2.a(_cursor, "is_locked");
                    // The capacity comes from getCount, and an empty result gives an empty list.
                    final List<RandomVideo> _result = new ArrayList<RandomVideo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RandomVideo _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpIsLocked;
                        final int _tmp;
                        // is_locked is NOT NULL, so it is read without a null check. Any nonzero
                        // value counts as locked.
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp != 0;
                        _item = new RandomVideo(_tmpId,_tmpName,_tmpIsLocked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // call never releases the statement, so the callable can run it again. Release
                // happens only here, unlike getRooms and getChatRooms, which release after their
                // single query.
                _statement.H();
            }
        };
        // flow running the query against the random_video table
        final t1.g_2 _flowBlock = new t1.g_2(_tableNames, false, database, _callable, null);
        return new ue.d_2<>(_flowBlock);
    }

    @Override
    public Object getChatRooms(final d_2<? super List<RandomChatRoom>> continuation) {
        final String _sql = "SELECT * FROM random_chat_room";
        final v_2 _statement = v_2.a(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<List<RandomChatRoom>>() {
            @Override
            public List<RandomChatRoom> call() throws Exception {
                final Cursor _cursor = v1.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = v1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = v1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfCountry = v1.b_2.a(_cursor, "country");
                    final List<RandomChatRoom> _result = new ArrayList<RandomChatRoom>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RandomChatRoom _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _item = new RandomChatRoom(_tmpId,_tmpName,_tmpCountry);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released. Both steps sit in
                    // finally, so a failure while reading rows still frees them.
                    _cursor.close();
                    _statement.H();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertChatRoom(final RandomChatRoom randomChatRoom,
            final d_2<? super f_2> continuation) {
        return k_2.b(database, true, new Callable<f_2>() {
            @Override
            public f_2 call() throws Exception {
                database.a();
                database.g();
                try {
                    // The same a, g, l, h order as insertVideo applies: a failed insert skips l.
                    chatRoomInsertionAdapter.f(randomChatRoom);
                    database.l();
                    return f_2.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertRoom(final RandomRoom randomRoom, final d_2<? super f_2> continuation) {
        return k_2.b(database, true, new Callable<f_2>() {
            @Override
            public f_2 call() throws Exception {
                database.a();
                database.g();
                try {
                    // An existing id is replaced by INSERT OR REPLACE, within the same a, g, l, h
                    // order.
                    roomInsertionAdapter.f(randomRoom);
                    database.l();
                    return f_2.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRooms(final d_2<? super List<RandomRoom>> continuation) {
        final String _sql = "SELECT * FROM random_room";
        final v_2 _statement = v_2.a(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, false, _cancellationSignal, new Callable<List<RandomRoom>>() {
            @Override
            public List<RandomRoom> call() throws Exception {
                final Cursor _cursor = v1.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = v1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = v1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfTitle = v1.b_2.a(_cursor, "title");
                    final int _cursorIndexOfCountry = v1.b_2.a(_cursor, "country");
                    final int _cursorIndexOfUrl = v1.b_2.a(_cursor, "url");
                    // An empty random_room gives an empty list, not null.
                    final List<RandomRoom> _result = new ArrayList<RandomRoom>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RandomRoom _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item = new RandomRoom(_tmpId,_tmpName,_tmpTitle,_tmpCountry,_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.H();
                }
            }
        }, continuation);
    }
}
