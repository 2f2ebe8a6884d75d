package app.db.dao;

import android.database.Cursor;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import p.s.j;

/**
 * Creates the LocalVideo schema and checks an opened database against it. The expected column list
 * below must match the CREATE TABLE statement exactly, or validation fails.
 */
public class AppDatabaseOpenCallback extends j.a {
    public final AppDatabase_Impl database;

    @Override
    public void a(p.u.a.b _db) {
        p.u.a.f.a sqliteDb;
        sqliteDb = (p.u.a.f.a) _db;
        // url is the primary key, so inserting an existing url under INSERT OR REPLACE replaces
        // that row. saveTime is the only other NOT NULL column.
        sqliteDb.f.execSQL("CREATE TABLE IF NOT EXISTS `LocalVideo` (`url` TEXT NOT NULL, `filePath` TEXT, `providerUrl` TEXT, `videoCover` TEXT, `description` TEXT, `avatar` TEXT, `userName` TEXT, `saveTime` INTEGER NOT NULL, `createTime` INTEGER, `duration` INTEGER, `isMark` INTEGER, PRIMARY KEY(`url`))");
        sqliteDb.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row with id 42 however often this runs.
        sqliteDb.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8480df5013e49d35ceb6dd7f415ce019')");
    }

    @Override
    public j.b b(p.u.a.b _db) {
        // Expected schema. Each column gives its name, type, not-null flag, position in the
        // primary key (1 for url, 0 otherwise) and no default. The last value is 1 here and 2 for
        // columns read from the database.
        HashMap<String, p.s.q.c.a> _columnsLocalVideo = new HashMap<>(11);
        _columnsLocalVideo.put("url", new p.s.q.c.a("url", "TEXT", true, 1, null, 1));
        _columnsLocalVideo.put("filePath", new p.s.q.c.a("filePath", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("providerUrl", new p.s.q.c.a("providerUrl", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("videoCover", new p.s.q.c.a("videoCover", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("description", new p.s.q.c.a("description", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("avatar", new p.s.q.c.a("avatar", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("userName", new p.s.q.c.a("userName", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("saveTime", new p.s.q.c.a("saveTime", "INTEGER", true, 0, null, 1));
        _columnsLocalVideo.put("createTime", new p.s.q.c.a("createTime", "INTEGER", false, 0, null, 1));
        _columnsLocalVideo.put("duration", new p.s.q.c.a("duration", "INTEGER", false, 0, null, 1));
        _columnsLocalVideo.put("isMark", new p.s.q.c.a("isMark", "INTEGER", false, 0, null, 1));
        HashSet<p.s.q.c.b> _foreignKeysLocalVideo = new HashSet<>(0);
        HashSet<p.s.q.c.d> _indicesLocalVideo = new HashSet<>(0);
        p.s.q.c _infoLocalVideo = new p.s.q.c("LocalVideo", _columnsLocalVideo, _foreignKeysLocalVideo, _indicesLocalVideo);
        p.u.a.f.a sqliteDb = (p.u.a.f.a) _db;

        // Columns as they exist in the database
        Cursor tableInfoCursor = sqliteDb.f(new p.u.a.a("PRAGMA table_info(`LocalVideo`)"));
        HashMap<String, p.s.q.c.a> _existingColumns = new HashMap<>();
        try {
            // table_info returns one row per column, and pk is the 1-based position within the
            // primary key, or 0. A missing table gives no rows and an empty map, so the comparison
            // below fails.
            if (tableInfoCursor.getColumnCount() > 0) {
                int _columnIndexOfName = tableInfoCursor.getColumnIndex("name");
                int _columnIndexOfType = tableInfoCursor.getColumnIndex("type");
                int _columnIndexOfNotNull = tableInfoCursor.getColumnIndex("notnull");
                int _columnIndexOfPk = tableInfoCursor.getColumnIndex("pk");
                int _columnIndexOfDfltValue = tableInfoCursor.getColumnIndex("dflt_value");

                while (tableInfoCursor.moveToNext()) {
                    String name = tableInfoCursor.getString(_columnIndexOfName);
                    String type = tableInfoCursor.getString(_columnIndexOfType);
                    boolean notNull = tableInfoCursor.getInt(_columnIndexOfNotNull) != 0;
                    int primaryKeyPosition = tableInfoCursor.getInt(_columnIndexOfPk);
                    String defaultValue = tableInfoCursor.getString(_columnIndexOfDfltValue);
                    _existingColumns.put(name, new p.s.q.c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            tableInfoCursor.close();
        }

        // Foreign keys as they exist in the database
        HashSet<p.s.q.c.b> _existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = sqliteDb.f(new p.u.a.a("PRAGMA foreign_key_list(`LocalVideo`)"));
        try {
            int _columnIndexOfId = foreignKeyCursor.getColumnIndex("id");
            int _columnIndexOfSeq = foreignKeyCursor.getColumnIndex("seq");
            int _columnIndexOfTable = foreignKeyCursor.getColumnIndex("table");
            int _columnIndexOfOnDelete = foreignKeyCursor.getColumnIndex("on_delete");
            int _columnIndexOfOnUpdate = foreignKeyCursor.getColumnIndex("on_update");
            List<p.s.q.c.c_2> _references = p.s.q.c.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();

            for (int position = 0; position < count; ++position) {
                foreignKeyCursor.moveToPosition(position);
                // foreign_key_list returns one row per column of each key. Only seq 0 rows are
                // taken, so a multi-column key is added once, with its columns gathered from
                // _references by id.
                if (foreignKeyCursor.getInt(_columnIndexOfSeq) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(_columnIndexOfId);
                ArrayList<String> columnNames = new ArrayList<>();
                ArrayList<String> referenceColumnNames = new ArrayList<>();
                for (p.s.q.c.c_2 reference : _references) {
                    if (reference.f == id) {
                        columnNames.add(reference.h);
                        referenceColumnNames.add(reference.i);
                    }
                }

                _existingForeignKeys.add(new p.s.q.c.b(foreignKeyCursor.getString(_columnIndexOfTable),
                        foreignKeyCursor.getString(_columnIndexOfOnDelete),
                        foreignKeyCursor.getString(_columnIndexOfOnUpdate), columnNames, referenceColumnNames));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices as they exist in the database; null when they cannot be read
        Cursor indexCursor = sqliteDb.f(new p.u.a.a("PRAGMA index_list(`LocalVideo`)"));
        HashSet<p.s.q.c.d> _existingIndices;
        try {
            int _columnIndexOfIndexName = indexCursor.getColumnIndex("name");
            int _columnIndexOfOrigin = indexCursor.getColumnIndex("origin");
            int _columnIndexOfUnique = indexCursor.getColumnIndex("unique");
            // If any of the three columns is absent, the index set becomes null rather than empty.
            if (_columnIndexOfIndexName != -1 && _columnIndexOfOrigin != -1 && _columnIndexOfUnique != -1) {
                _existingIndices = new HashSet<>();

                while (indexCursor.moveToNext()) {
                    // Only indices with origin "c", made by CREATE INDEX, are compared; those
                    // behind UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(_columnIndexOfOrigin))) {
                        continue;
                    }
                    p.s.q.c.d index = p.s.q.c.b(sqliteDb, indexCursor.getString(_columnIndexOfIndexName),
                            indexCursor.getInt(_columnIndexOfUnique) == 1);
                    // One unreadable index makes the whole set null instead of leaving a partial
                    // set.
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

        p.s.q.c _existingLocalVideo = new p.s.q.c("LocalVideo", _existingColumns, _existingForeignKeys, _existingIndices);
        // On mismatch the result carries both table descriptions, expected and found, for the
        // error text.
        if (!_infoLocalVideo.equals(_existingLocalVideo)) {
            return new j.b(false,
                    "LocalVideo(com.torrovo.tiktokdownloader.model.LocalVideo).\n Expected:\n" + _infoLocalVideo
                    + "\n Found:\n" + _existingLocalVideo);
        }
        return new j.b(true, null);
    }

    /**
     * version is passed to the superclass unchanged.
     */
    public AppDatabaseOpenCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
}
