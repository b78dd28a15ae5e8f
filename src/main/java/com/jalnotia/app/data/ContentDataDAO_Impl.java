/*
 * Stores and reads two SQLite tables through Room: items, whose rows map to ContentDataEntity, and
 * musician, whose rows map to ContentDataEntityMusician. The constructor builds, once, a set of
 * statement objects on the shared __db. Each holds one SQL text and, for the entity adapters, a
 * bind routine that copies entity fields into numbered placeholders. Each write method opens a
 * transaction and commits it only if its work finishes without throwing, so a batch is stored
 * whole or not at all. Each read builds a query, looks up column positions by name and copies each
 * row into a new entity. The four combined musician and music operations run the interface's
 * default bodies inside one such transaction.
 */
package com.jalnotia.app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the database, the class holds only statement objects. They are created in the
 * constructor and reused on every call, so an instance keeps no per-call data between calls.
 */
@SuppressWarnings("unchecked")
public final class ContentDataDAO_Impl implements ContentDataDAO {
  /**
   * Database that every transaction, query and adapter in this class runs against. All of them
   * share its connection and its current transaction, which lets a call nested inside another call
   * join the outer transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes musician rows with INSERT OR REPLACE. A row that conflicts with an existing one on a
   * uniqueness constraint replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ContentDataEntityMusician> __insertionAdapterOfContentDataEntityMusician;

  /**
   * Writes items rows with INSERT OR REPLACE, so inserting an entity whose key already exists
   * overwrites the stored row rather than throwing.
   */
  private final EntityInsertionAdapter<ContentDataEntity> __insertionAdapterOfContentDataEntity;

  /**
   * Deletes one items row chosen by pkId alone. Every other field of the entity passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ContentDataEntity> __deletionAdapterOfContentDataEntity;

  /**
   * Rewrites every column of one items row, chosen by its pkId.
   */
  private final EntityDeletionOrUpdateAdapter<ContentDataEntity> __updateAdapterOfContentDataEntity;

  /**
   * Reusable statement that empties the items table. Callers must acquire it and then release it
   * after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMusics;

  /**
   * Reusable statement that empties the musician table, used with the same acquire and release
   * pairing as the one above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMusician;

  /**
   * Only builds the statement objects. Nothing reaches the database until one of the methods below
   * is called.
   */
  public ContentDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentDataEntityMusician = new EntityInsertionAdapter<ContentDataEntityMusician>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are positional: value n goes into the nth column named here, so bind must
        // follow exactly this order. In this table sourceUrl is 12 and sameSingerSize is 13, the
        // reverse of the items table.
        return "INSERT OR REPLACE INTO `musician` (`pkId`,`id`,`videoId`,`titleOrigin`,`title`,`description`,`thumbnails`,`channelId`,`singer`,`videoName`,`tabnum`,`sourceUrl`,`sameSingerSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntityMusician value) {
        // Each nullable field is bound as SQL NULL when it is null, and otherwise by its type:
        // pkId and id as integers, the text fields as strings.
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sourceUrl);
        }
        // sameSingerSize is bound directly as a number. There is no null branch here, unlike the
        // items adapters.
        stmt.bindLong(13, value.sameSingerSize);
      }
    };
    this.__insertionAdapterOfContentDataEntity = new EntityInsertionAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Nineteen columns in this order. The bind below must place sameSingerSize at 12 and
        // sourceUrl at 13, and swapping them would write each value into the other's column.
        return "INSERT OR REPLACE INTO `items` (`pkId`,`id`,`videoId`,`titleOrigin`,`title`,`description`,`thumbnails`,`channelId`,`singer`,`videoName`,`tabnum`,`sameSingerSize`,`sourceUrl`,`userName`,`viewCount`,`duration`,`infoType`,`streamType`,`etc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        // In items, sameSingerSize is nullable and is bound at position 12, before sourceUrl at
        // 13.
        if (value.sameSingerSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.sameSingerSize);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sourceUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userName);
        }
        if (value.viewCount == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.viewCount);
        }
        // duration is bound directly as a number with no null branch, so a value is always written
        // for it.
        stmt.bindLong(16, value.duration);
        if (value.infoType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.infoType);
        }
        if (value.streamType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.streamType);
        }
        if (value.etc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.etc);
        }
      }
    };
    this.__deletionAdapterOfContentDataEntity = new EntityDeletionOrUpdateAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // If pkId is null, the WHERE compares the key with NULL. That comparison is never true in
        // SQL, so no row is removed and no error is raised.
        return "DELETE FROM `items` WHERE `pkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
      }
    };
    this.__updateAdapterOfContentDataEntity = new EntityDeletionOrUpdateAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 19 columns and finds the row through a 20th placeholder for pkId. OR ABORT
        // makes a constraint violation stop this statement and undo its own changes, and the error
        // reaches the caller, which then rolls back the whole transaction in update.
        return "UPDATE OR ABORT `items` SET `pkId` = ?,`id` = ?,`videoId` = ?,`titleOrigin` = ?,`title` = ?,`description` = ?,`thumbnails` = ?,`channelId` = ?,`singer` = ?,`videoName` = ?,`tabnum` = ?,`sameSingerSize` = ?,`sourceUrl` = ?,`userName` = ?,`viewCount` = ?,`duration` = ?,`infoType` = ?,`streamType` = ?,`etc` = ? WHERE `pkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        if (value.sameSingerSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.sameSingerSize);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sourceUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userName);
        }
        if (value.viewCount == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.viewCount);
        }
        stmt.bindLong(16, value.duration);
        if (value.infoType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.infoType);
        }
        if (value.streamType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.streamType);
        }
        if (value.etc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.etc);
        }
        // Placeholder 20 is the WHERE key and gets the same pkId as placeholder 1. The update
        // therefore never moves a row to another key. An entity whose pkId is null matches no row
        // and changes nothing.
        if (value.pkId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.pkId);
        }
      }
    };
    this.__preparedStmtOfDeleteMusics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every items row is removed.
        final String _query = "DELETE FROM items";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMusician = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every musician row is removed.
        final String _query = "DELETE FROM musician";
        return _query;
      }
    };
  }

  @Override
  public void insertMusician(final List<? extends ContentDataEntityMusician> entityList) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the whole list. If insert throws part way, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written. For example, with three
    // entities where the third fails, none of the three remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentDataEntityMusician.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed. Whether it commits or
      // rolls back depends only on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ContentDataEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as the musician insert: a failure on any entity undoes the
      // earlier ones in this list.
      __insertionAdapterOfContentDataEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContentDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's pkId and runs the delete once. A missing row simply deletes
      // nothing.
      __deletionAdapterOfContentDataEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContentDataEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity, in array order, inside the one
      // transaction. Called with no arguments, the array is empty and the transaction commits with
      // no change.
      __updateAdapterOfContentDataEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertMusician(final List<? extends ContentDataEntityMusician> list) {
    __db.beginTransaction();
    try {
      // The default body in ContentDataDAO.DefaultImpls receives this DAO. Any methods it calls
      // back on it begin nested transactions, which join this outer one. If any of them fails, the
      // outer transaction ends unsuccessful and everything done here rolls back.
      ContentDataDAO.DefaultImpls.deleteAndInsertMusician(this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusician(final List<? extends ContentDataEntityMusician> list) {
    __db.beginTransaction();
    try {
      // Same pattern as deleteAndInsertMusician: the default body's work commits together or not
      // at all, because it runs inside this single transaction.
      ContentDataDAO.DefaultImpls.updateMusician(this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContentDataEntity> deleteAndInsertMusic(final List<? extends ContentDataEntity> list) {
    __db.beginTransaction();
    try {
      // The result is captured before committing and returned only after setTransactionSuccessful
      // has run. If the default body throws, nothing is returned and the transaction rolls back.
      List<ContentDataEntity> _result = ContentDataDAO.DefaultImpls.deleteAndInsertMusic(this, list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusic(final List<? extends ContentDataEntity> list) {
    __db.beginTransaction();
    try {
      // Runs the default body for music updates inside this transaction, so partial updates are
      // undone if it throws.
      ContentDataDAO.DefaultImpls.updateMusic(this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMusics() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in finally,
    // after endTransaction, so it returns to the shared slot for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusics.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, which this method discards. An
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusics.release(_stmt);
    }
  }

  @Override
  public void deleteMusician() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run and release sequence as deleteMusics, aimed at the musician table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusician.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusician.release(_stmt);
    }
  }

  @Override
  public ContentDataEntity getAnyItem() {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite reads first, so callers cannot rely on
    // which item comes back.
    final String _sql = "SELECT * FROM items LIMIT 1";
    // Acquired with zero arguments because the SQL has no placeholders. The query comes from a
    // shared pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal. The query
    // runs outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before rows are read. A column missing from
      // the result throws IllegalArgumentException before any row is mapped.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final ContentDataEntity _result;
      // moveToFirst is false for an empty table. In that case the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new ContentDataEntity();
        // Integer columns that may hold NULL are checked with isNull first, so SQL NULL becomes a
        // Java null rather than a number. Text columns are read straight with getString.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _result.pkId = null;
        } else {
          _result.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _result.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.singer = _cursor.getString(_cursorIndexOfSinger);
        _result.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _result.sameSingerSize = null;
        } else {
          _result.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _result.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        // duration is read as a plain long with no isNull check, matching how both items adapters
        // bind it.
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _result.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _result.etc = _cursor.getString(_cursorIndexOfEtc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentDataEntity> getItems() {
    // Reads every items row with no filter and no ordering.
    final String _sql = "SELECT * FROM items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // The list is presized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<ContentDataEntity> _result = new ArrayList<ContentDataEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final ContentDataEntity _item;
        _item = new ContentDataEntity();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _item.sameSingerSize = null;
        } else {
          _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _item.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _item.etc = _cursor.getString(_cursorIndexOfEtc);
        // A new entity is built for every row, so entries in the list never share an instance.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentDataEntityMusician> getMusicians() {
    // Reads every musician row into ContentDataEntityMusician objects.
    final String _sql = "SELECT * FROM musician";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      // Presized to the row count. An empty musician table gives an empty list.
      final List<ContentDataEntityMusician> _result = new ArrayList<ContentDataEntityMusician>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataEntityMusician _item;
        _item = new ContentDataEntityMusician();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        // sameSingerSize is read with getLong and no isNull check, the counterpart of how the
        // musician adapter binds it without a null branch.
        _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed here on every path out of the method.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentDataEntity> getItemsBySinger(final String singer) {
    // A null singer is bound as SQL NULL. Because NULL = NULL is not true in SQL, such a call
    // matches nothing. For example, getItemsBySinger(null) with two items that both lack a singer
    // returns an empty list.
    final String _sql = "SELECT * FROM items WHERE singer = ?";
    // Acquired with one argument slot for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite placeholders are numbered from 1, so the singer goes into slot 1.
    int _argIndex = 1;
    if (singer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, singer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // An empty list is returned when no item has a matching singer.
      final List<ContentDataEntity> _result = new ArrayList<ContentDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataEntity _item;
        _item = new ContentDataEntity();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        // Same null handling as getItems: a NULL sameSingerSize stays null on the entity.
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _item.sameSingerSize = null;
        } else {
          _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _item.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _item.etc = _cursor.getString(_cursorIndexOfEtc);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, as in the other reads, so the pooled query is returned
      // even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }
}
