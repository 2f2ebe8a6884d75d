package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Used only to reach the callback list and the internal open step; set once by the
     * constructor.
     */
    public final AppDatabase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must stay in step with the expected
        // columns built in onValidateSchema. For example, url is NOT NULL and the only primary key
        // column, so it appears there as notNull true with key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVideo` (`url` TEXT NOT NULL, `filePath` TEXT, `providerUrl` TEXT, `videoCover` TEXT, `description` TEXT, `avatar` TEXT, `userName` TEXT, `saveTime` INTEGER NOT NULL, `createTime` INTEGER, `duration` INTEGER, `isMark` INTEGER, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row even when this runs again, so the
        // stored hash is overwritten rather than duplicated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8480df5013e49d35ceb6dd7f415ce019')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        HashMap<String, TableInfo.Column> _columnsLocalVideo = new HashMap<>(11);
        _columnsLocalVideo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsLocalVideo.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("providerUrl", new TableInfo.Column("providerUrl", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("videoCover", new TableInfo.Column("videoCover", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, 1));
        _columnsLocalVideo.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, 1));
        _columnsLocalVideo.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsLocalVideo.put("isMark", new TableInfo.Column("isMark", "INTEGER", false, 0, null, 1));
        // Both expected sets are empty, so any foreign key, or any CREATE INDEX index read below,
        // makes the live sets differ.
        HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideo = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesLocalVideo = new HashSet<>(0);
        TableInfo _infoLocalVideo = new TableInfo("LocalVideo", _columnsLocalVideo, _foreignKeysLocalVideo, _indicesLocalVideo);

        // Columns as they exist in the database
        Cursor tableInfoCursor = _db.query("PRAGMA table_info(`LocalVideo`)");
        HashMap<String, TableInfo.Column> _existingColumns = new HashMap<>();
        try {
            if (tableInfoCursor.getColumnCount() > 0) {
                int _columnIndexOfName = tableInfoCursor.getColumnIndex("name");
                int _columnIndexOfType = tableInfoCursor.getColumnIndex("type");
                int _columnIndexOfNotNull = tableInfoCursor.getColumnIndex("notnull");
                int _columnIndexOfPk = tableInfoCursor.getColumnIndex("pk");
                int _columnIndexOfDfltValue = tableInfoCursor.getColumnIndex("dflt_value");

                while (tableInfoCursor.moveToNext()) {
                    String name = tableInfoCursor.getString(_columnIndexOfName);
                    String type = tableInfoCursor.getString(_columnIndexOfType);
                    // The notnull value is 0 or 1; any non-zero value counts as NOT NULL.
                    boolean notNull = tableInfoCursor.getInt(_columnIndexOfNotNull) != 0;
                    int primaryKeyPosition = tableInfoCursor.getInt(_columnIndexOfPk);
                    String defaultValue = tableInfoCursor.getString(_columnIndexOfDfltValue);
                    _existingColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            tableInfoCursor.close();
        }

        // Foreign keys as they exist in the database
        HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`LocalVideo`)");
        try {
            int _columnIndexOfId = foreignKeyCursor.getColumnIndex("id");
            int _columnIndexOfSeq = foreignKeyCursor.getColumnIndex("seq");
            int _columnIndexOfTable = foreignKeyCursor.getColumnIndex("table");
            int _columnIndexOfOnDelete = foreignKeyCursor.getColumnIndex("on_delete");
            int _columnIndexOfOnUpdate = foreignKeyCursor.getColumnIndex("on_update");
            // This reads every row with moveToNext and leaves the cursor past its end, so the loop
            // below moves by absolute position instead of continuing from the current one.
            List<ForeignKeyColumn> _references = readForeignKeyColumns(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();

            for (int position = 0; position < count; ++position) {
                foreignKeyCursor.moveToPosition(position);
                // SQLite returns one row per key column, and seq is 0 for the first column. Only
                // that row creates a key, and its id then gathers every column pair. Example: a
                // two-column key with id 0 has rows with seq 0 and seq 1, giving one ForeignKey
                // with two from names and two to names.
                if (foreignKeyCursor.getInt(_columnIndexOfSeq) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(_columnIndexOfId);
                ArrayList<String> columnNames = new ArrayList<>();
                ArrayList<String> referenceColumnNames = new ArrayList<>();
                for (ForeignKeyColumn reference : _references) {
                    if (reference.id == id) {
                        columnNames.add(reference.from);
                        referenceColumnNames.add(reference.to);
                    }
                }

                _existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(_columnIndexOfTable),
                        foreignKeyCursor.getString(_columnIndexOfOnDelete),
                        foreignKeyCursor.getString(_columnIndexOfOnUpdate), columnNames, referenceColumnNames));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices as they exist in the database; null when they cannot be read
        Cursor indexCursor = _db.query("PRAGMA index_list(`LocalVideo`)");
        HashSet<TableInfo.Index> _existingIndices;
        try {
            int _columnIndexOfIndexName = indexCursor.getColumnIndex("name");
            int _columnIndexOfOrigin = indexCursor.getColumnIndex("origin");
            int _columnIndexOfUnique = indexCursor.getColumnIndex("unique");
            // If any of the three columns is missing, the index set becomes null instead of empty.
            if (_columnIndexOfIndexName != -1 && _columnIndexOfOrigin != -1 && _columnIndexOfUnique != -1) {
                _existingIndices = new HashSet<>();

                while (indexCursor.moveToNext()) {
                    // Only indices made by CREATE INDEX (origin c) are compared. SQLite's
                    // automatic index for the TEXT primary key url has origin pk and is skipped.
                    if (!"c".equals(indexCursor.getString(_columnIndexOfOrigin))) {
                        continue;
                    }
                    TableInfo.Index index = readIndex(_db, indexCursor.getString(_columnIndexOfIndexName),
                            indexCursor.getInt(_columnIndexOfUnique) == 1);
                    // One index with an expression column makes the whole set null, and the
                    // remaining rows are not read.
                    if (index == null) {
                        _existingIndices = null;
                        break;
                    }

                    _existingIndices.add(index);
                }
            } else {
                _existingIndices = null;
            }
        } finally {
            indexCursor.close();
        }

        TableInfo _existingLocalVideo = new TableInfo("LocalVideo", _existingColumns, _existingForeignKeys, _existingIndices);
        // The failure text carries both descriptions, so the differing part can be read from it.
        if (!_infoLocalVideo.equals(_existingLocalVideo)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "LocalVideo(com.torrovo.tiktokdownloader.model.LocalVideo).\n Expected:\n" + _infoLocalVideo
                    + "\n Found:\n" + _existingLocalVideo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only LocalVideo is dropped; room_master_table stays, and createAllTables rewrites its
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `LocalVideo`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // A null list is treated as no callbacks; each entry is cast to RoomDatabase.Callback.
        List callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The database's own open step runs before any registered callback receives the opened
        // database.
        AppDatabase_Impl.internalOnOpen(database, _db);
        List callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(_db);
            }
        }
    }

    /**
     * One row of foreign_key_list: a column of the key with this id and the column it refers to.
     */
    private static final class ForeignKeyColumn {
        final int id;
        final String from;
        final String to;

        ForeignKeyColumn(int id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Every row of a foreign_key_list cursor, in the cursor's order: by key, then by column.
     */
    private static List<ForeignKeyColumn> readForeignKeyColumns(Cursor cursor) {
        // The cursor is read from its current position, so it must not have been advanced already;
        // onValidateSchema passes it fresh.
        int idIndex = cursor.getColumnIndex("id");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        ArrayList<ForeignKeyColumn> columns = new ArrayList<>();
        while (cursor.moveToNext()) {
            columns.add(new ForeignKeyColumn(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        return columns;
    }

    /**
     * The named index with its key columns in order, or null when one of them is an expression.
     */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        ArrayList<String> columns = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM pragma_index_xinfo(?) WHERE key = 1 ORDER BY seqno", new Object[]{name});
        try {
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    return null;
                }
                columns.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // An index with no key rows still comes back as an Index with an empty column list.
        return new TableInfo.Index(name, unique, columns);
    }

    /**
     * The version goes to the delegate base class; database must be the instance whose callbacks
     * onCreate and onOpen forward to.
     */
    public AppDatabaseOpenCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
}
