/*
 * Implements RandomDao on a Room database holding three tables: random_video, random_room and
 * random_chat_room. Each insert method wraps an EntityInsertionAdapter whose INSERT OR REPLACE
 * overwrites any row with the same id. The lock update reuses one shared UPDATE statement. Writes
 * and the one-shot reads go through CoroutinesRoom.execute, so callers suspend on a Continuation
 * until the work finishes. observeLockedVideo instead returns a Flow that reruns its query when
 * random_video changes. Every read maps cursor rows to entities by column name, turning SQL NULL
 * into a null field and is_locked into a boolean.
 */
package com.dranevex.randomvideocall.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;

import data.RandomChatRoom;
import data.RandomDao;
import data.RandomRoom;
import data.RandomVideo;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every write method follows one order: assertNotSuspendingTransaction, then beginTransaction, then
 * the work, then setTransactionSuccessful only if the work returned. endTransaction runs in finally.
 */
public final class RandomDao_Impl implements RandomDao {
    /**
     * Every adapter, query and transaction below runs against this database, which is passed in by
     * the constructor.
     */
    public final RoomDatabase database;

    /**
     * Writes RandomVideo rows; insertVideo is its only user.
     */
    public final EntityInsertionAdapter<RandomVideo> videoInsertionAdapter;

    /**
     * Writes RandomRoom rows; insertRoom is its only user.
     */
    public final EntityInsertionAdapter<RandomRoom> roomInsertionAdapter;

    /**
     * Writes RandomChatRoom rows; insertChatRoom is its only user.
     */
    public final EntityInsertionAdapter<RandomChatRoom> chatRoomInsertionAdapter;

    /**
     * A single compiled UPDATE shared across calls. updateLockState must acquire it before binding
     * and release it afterwards, so concurrent callers do not bind over each other.
     */
    public final SharedSQLiteStatement videoLockUpdateAdapter;

    /**
     * Builds the four statement holders around __db. Each one supplies its SQL through
     * createQuery, and the insert adapters also supply their values through bind.
     */
    public RandomDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        this.videoInsertionAdapter = new EntityInsertionAdapter<RandomVideo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a RandomVideo whose id already exists overwrites that row. A
                // null id binds NULL, and SQLite then assigns a new id to the INTEGER PRIMARY KEY
                // column.
                return "INSERT OR REPLACE INTO `random_video` (`id`,`name`,`is_locked`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final RandomVideo value) {
                // Positions follow the query's column list: 1 is id, 2 is name, 3 is is_locked. Each
                // nullable field takes a separate branch when null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                // is_locked is stored as an integer: true becomes 1 and false becomes 0. That
                // encoding is what the is_locked = 1 filter in observeLockedVideo matches.
                final int _tmp = value.isLocked ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        this.roomInsertionAdapter = new EntityInsertionAdapter<RandomRoom>(__db) {
            @Override
            public String createQuery() {
                // Five placeholders, one per column; a RandomRoom with an existing id replaces
                // that whole row, including any column now null.
                return "INSERT OR REPLACE INTO `random_room` (`id`,`name`,`title`,`country`,`url`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final RandomRoom value) {
                // Five positions, in column order: id, name, title, country, url. Each one may
                // be null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer id is unboxed and widened to long, so an id of 7 binds as 7L.
                    stmt.bindLong(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.country == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.country);
                }
                if (value.url == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.url);
                }
            }
        };
        this.chatRoomInsertionAdapter = new EntityInsertionAdapter<RandomChatRoom>(__db) {
            @Override
            public String createQuery() {
                // The same replace rule applies here: inserting a chat room with an id already in
                // the table overwrites that row.
                return "INSERT OR REPLACE INTO `random_chat_room` (`id`,`name`,`country`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final RandomChatRoom value) {
                // Three positions, in column order: id, name, country. Each one may be null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.country == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.country);
                }
            }
        };
        this.videoLockUpdateAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new is_locked value and placeholder 2 is the id, the order
                // in which updateLockState binds them.
                final String _query = "UPDATE random_video SET is_locked = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Sets is_locked on the row with the given id and suspends until the transaction ends. An id
     * with no row changes nothing and still returns Unit.
     */
    @Override
    public Object updateLockState(final int id, final boolean isLocked,
            final Continuation<? super Unit> continuation) {
        // The true argument marks this as a transactional write, so CoroutinesRoom runs it on the
        // database's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared holder before binding, and the finally
                // block below gives it back after the transaction ends.
                final SupportSQLiteStatement _stmt = videoLockUpdateAdapter.acquire();
                final int _argIndex = 1;
                // true binds 1 and false binds 0, the same encoding the insert adapter uses. For
                // example, locking id 5 binds (1, 5).
                final int _tmp = isLocked ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                final int _argIndex_1 = 2;
                _stmt.bindLong(_argIndex_1, id);
                // setTransactionSuccessful is reached only if the update returns normally.
                // endTransaction in finally runs either way, so a thrown error never commits.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The number of changed rows is not used, so the caller sees the same result
                    // whether or not the id existed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // hand the shared statement back
                    videoLockUpdateAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one RandomVideo inside a transaction; the suspended caller resumes with
     * Unit after the commit.
     */
    @Override
    public Object insertVideo(final RandomVideo randomVideo, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // A failed insert skips setTransactionSuccessful but still ends the transaction.
                    videoInsertionAdapter.insert(randomVideo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow of lists holding at most one locked video picked at random. The list is empty
     * when no row has is_locked = 1.
     */
    @Override
    public Flow<List<RandomVideo>> observeLockedVideo() {
        // ORDER BY RANDOM() LIMIT 1 shuffles the matching rows and keeps the first one, so
        // successive runs can return different videos. For example, with three locked rows each
        // run yields a one-element list.
        final String _sql = "SELECT * FROM random_video WHERE is_locked = 1 ORDER BY RANDOM() LIMIT 1";
        // The query has no placeholders, so zero arguments are declared.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Naming random_video lets the Flow rerun the query after writes to that table, such as
        // insertVideo or updateLockState.
        final String[] _tableNames = new String[] {"random_video"};
        final Callable<List<RandomVideo>> _callable = new Callable<List<RandomVideo>>() {
            @Override
            public List<RandomVideo> call() throws Exception {
                // Runs again on each emission of the Flow; no cancellation signal is given to this
                // query.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name once per run. A missing column throws instead of
                    // reading the wrong field.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    // getCount sizes the list up front; because of LIMIT 1 it is 0 or 1 here.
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
                        // is_locked is NOT NULL in the schema, so there is no null branch. Any
                        // nonzero value reads as true.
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

            // The query object is released only when this callable is finalized, because the Flow
            // may run the same statement many times. The one-shot reads release theirs after a
            // single run.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // flow running the query against the random_video table
        final Flow<List<RandomVideo>> _flowBlock = CoroutinesRoom.createFlow(database, false, _tableNames, _callable);
        return _flowBlock;
    }

    /**
     * Reads every random_chat_room row once, in whatever order SQLite returns with no ORDER BY. An
     * empty table yields an empty list.
     */
    @Override
    public Object getChatRooms(final Continuation<? super List<RandomChatRoom>> continuation) {
        final String _sql = "SELECT * FROM random_chat_room";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument makes this a plain read, not a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RandomChatRoom>>() {
            @Override
            public List<RandomChatRoom> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final List<RandomChatRoom> _result = new ArrayList<RandomChatRoom>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RandomChatRoom _item;
                        final Integer _tmpId;
                        // A NULL id becomes a null Integer rather than 0, so callers can tell that
                        // no id was stored.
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
                    _cursor.close();
                    // Released right after the single run, since this statement is never reused,
                    // unlike the Flow query.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one RandomChatRoom and resumes the caller with Unit once the transaction
     * commits.
     */
    @Override
    public Object insertChatRoom(final RandomChatRoom randomChatRoom,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The same order as insertVideo applies: a failed insert is not committed.
                    chatRoomInsertionAdapter.insert(randomChatRoom);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one RandomRoom. A thrown insert reaches the caller as the coroutine's
     * exception and leaves the table unchanged.
     */
    @Override
    public Object insertRoom(final RandomRoom randomRoom, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // An existing id is replaced by INSERT OR REPLACE, within the same transaction
                    // order.
                    roomInsertionAdapter.insert(randomRoom);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Loads all random_room rows in one pass. Each of the five columns may be NULL and maps to a
     * null field; for example, a row with no url gives a RandomRoom whose url is null.
     */
    @Override
    public Object getRooms(final Continuation<? super List<RandomRoom>> continuation) {
        final String _sql = "SELECT * FROM random_room";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Same read path as getChatRooms: a non-transactional execute, a cursor closed in finally,
        // and the query released after one run.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RandomRoom>>() {
            @Override
            public List<RandomRoom> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
                        // The constructor arguments follow the column order id, name, title,
                        // country, url.
                        _item = new RandomRoom(_tmpId,_tmpName,_tmpTitle,_tmpCountry,_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
