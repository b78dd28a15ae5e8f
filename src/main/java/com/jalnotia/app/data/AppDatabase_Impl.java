/*
 * Implements the Room database for two tables, items and musician: it builds the SQLite open
 * helper whose delegate creates, drops, opens and checks those tables, sets up change tracking for
 * both, empties them on request, and lazily hands out one shared ContentDataDAO. Room calls
 * createOpenHelper and createInvalidationTracker while the database is built. The delegate then
 * runs createAllTables on a new file, onValidateSchema against an existing one, and onOpen once
 * the file is ready. The callbacks in mCallbacks are told about create, open and destructive drop
 * in that order of events.
 */
package com.jalnotia.app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once under the lock in getContentDataDAO; volatile lets the unlocked null check
     * there see a fully built DAO from another thread.
     */
    private volatile ContentDataDAO _contentDataDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 2, and the first hash string passed after it is
        // the same one createAllTables writes into room_master_table, so an opened file is
        // compared against it.
        SupportSQLiteOpenHelper supportSQLiteOpenHelperCreate = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is nullable except duration, which is NOT NULL to match the
                // primitive long in ContentDataEntity; pkId is an INTEGER primary key, so SQLite
                // fills it in when a row arrives with a null key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `items` (`pkId` INTEGER, `id` INTEGER, `videoId` TEXT, `titleOrigin` TEXT, `title` TEXT, `description` TEXT, `thumbnails` TEXT, `channelId` TEXT, `singer` TEXT, `videoName` TEXT, `tabnum` TEXT, `sameSingerSize` INTEGER, `sourceUrl` TEXT, `userName` TEXT, `viewCount` TEXT, `duration` INTEGER NOT NULL, `infoType` TEXT, `streamType` TEXT, `etc` TEXT, PRIMARY KEY(`pkId`))");
                // Unlike items, sameSingerSize here is NOT NULL because ContentDataEntityMusician
                // declares it as a primitive long, while items uses a nullable Long.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `musician` (`pkId` INTEGER, `id` INTEGER, `videoId` TEXT, `titleOrigin` TEXT, `title` TEXT, `description` TEXT, `thumbnails` TEXT, `channelId` TEXT, `singer` TEXT, `videoName` TEXT, `tabnum` TEXT, `sourceUrl` TEXT, `sameSingerSize` INTEGER NOT NULL, PRIMARY KEY(`pkId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the schema hash,
                // however often this runs.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d5f8676c65e5472b128dec21d8faf02')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the two entity tables are dropped; room_master_table stays, and callbacks
                // hear of the destructive migration only after both drops.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `items`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `musician`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase must be set before the invalidation tracker is initialised and before
                // callbacks run, because both may use the open database.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step touches the tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected shape of each table, reads the real one from the file, and
            // returns on the first mismatch with both shapes in the message; musician is checked
            // only when items already matches.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap map = new HashMap(19);
                // The third argument marks NOT NULL and the fourth is the primary-key position, so
                // pkId is key column 1 and every other column has 0.
                map.put("pkId", new TableInfo.Column("pkId", "INTEGER", false, 1, null, 1));
                map.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                map.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                map.put("titleOrigin", new TableInfo.Column("titleOrigin", "TEXT", false, 0, null, 1));
                map.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                map.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0, null, 1));
                map.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                map.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, 1));
                map.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, 1));
                map.put("tabnum", new TableInfo.Column("tabnum", "TEXT", false, 0, null, 1));
                map.put("sameSingerSize", new TableInfo.Column("sameSingerSize", "INTEGER", false, 0, null, 1));
                map.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0, null, 1));
                map.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                map.put("viewCount", new TableInfo.Column("viewCount", "TEXT", false, 0, null, 1));
                map.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                map.put("infoType", new TableInfo.Column("infoType", "TEXT", false, 0, null, 1));
                map.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
                map.put("etc", new TableInfo.Column("etc", "TEXT", false, 0, null, 1));
                // The two empty sets say no foreign keys and no indices are expected, so any index
                // found on the table fails the match.
                TableInfo tableInfo = new TableInfo("items", map, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "items");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "items(com.jalnotia.app.data.ContentDataEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                HashMap map2 = new HashMap(13);
                map2.put("pkId", new TableInfo.Column("pkId", "INTEGER", false, 1, null, 1));
                map2.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                map2.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                map2.put("titleOrigin", new TableInfo.Column("titleOrigin", "TEXT", false, 0, null, 1));
                map2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                map2.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0, null, 1));
                map2.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                map2.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, 1));
                map2.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, 1));
                map2.put("tabnum", new TableInfo.Column("tabnum", "TEXT", false, 0, null, 1));
                map2.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0, null, 1));
                map2.put("sameSingerSize", new TableInfo.Column("sameSingerSize", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("musician", map2, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead2 = TableInfo.read(supportSQLiteDatabase, "musician");
                // Success is returned only here, once both tables have matched.
                if (tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "musician(com.jalnotia.app.data.ContentDataEntityMusician).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
            }
        }, "6d5f8676c65e5472b128dec21d8faf02", "82247dea70ca69a17eaeebb39eecd3d0")).build());
        return supportSQLiteOpenHelperCreate;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are observed directly, with no shadow tables or views mapped.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "items", "musician");
    }

    @Override
    public void clearAllTables() {
        // Room throws if this is called on the main thread, since the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction; if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `items`");
            writableDatabase.execSQL("DELETE FROM `musician`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failure, flushing the write-ahead log into the main
            // file before VACUUM.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentDataDAO getContentDataDAO() {
        ContentDataDAO contentDataDAO;
        // Fast path without locking; after the first call this returns the same instance every
        // time.
        if (this._contentDataDAO != null) {
            return this._contentDataDAO;
        }
        synchronized (this) {
            // Checked again under the lock so two threads racing past the first check still create
            // only one ContentDataDAO_Impl.
            if (this._contentDataDAO == null) {
                this._contentDataDAO = new ContentDataDAO_Impl(this);
            }
            contentDataDAO = this._contentDataDAO;
        }
        return contentDataDAO;
    }
}
