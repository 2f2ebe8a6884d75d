/*
 * Runs a prepared Room query and turns its first result row into a LocalVideo. The object is built
 * with the DAO, whose database the query runs on, and the prepared query; call() runs the query,
 * maps columns by name and then releases both the cursor and the query. Because the query is
 * released at the end of call(), one instance serves one call.
 */
package app.db.dao;

import android.database.Cursor;

import app.model.LocalVideo;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/* Reads the first row of the query result as a LocalVideo, or null when there is none. */
public class LocalVideoQuery implements Callable {
    /**
     * Supplies the database that call() runs the query against.
     */
    public final LocalVideoDaoImpl dao;
    /**
     * The prepared statement; call() releases it when it finishes, whatever the outcome.
     */
    public final RoomSQLiteQuery query;

    public LocalVideoQuery(LocalVideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        LocalVideo localVideo;
        // The query runs on the DAO's database with no cancellation signal. The cursor stays open
        // until the finally block.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Every column is looked up by name before any row is read. A result missing any of
            // these eleven columns throws here, inside try, so the finally block still closes the
            // cursor and releases the query.
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int providerUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "providerUrl");
            int videoCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoCover");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int saveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveTime");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int isMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMark");
            // Only the first row is mapped and any later rows are ignored. An empty result returns
            // null rather than throwing.
            if (cursor.moveToFirst()) {
                String url = cursor.getString(urlIndex);
                String filePath = cursor.getString(filePathIndex);
                String providerUrl = cursor.getString(providerUrlIndex);
                String videoCover = cursor.getString(videoCoverIndex);
                String description = cursor.getString(descriptionIndex);
                String avatar = cursor.getString(avatarIndex);
                String userName = cursor.getString(userNameIndex);
                // saveTime goes into a primitive long, so unlike the three columns after it, it is
                // read without an isNull check.
                long saveTime = cursor.getLong(saveTimeIndex);
                Long createTime = cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex));
                Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                // The stored integer becomes a Boolean: 0 gives false, any other value such as 1
                // or 2 gives true, and NULL stays null rather than becoming false.
                Integer markValue = cursor.isNull(isMarkIndex) ? null : Integer.valueOf(cursor.getInt(isMarkIndex));
                Boolean isMark;
                if (markValue != null) {
                    isMark = Boolean.valueOf(markValue.intValue() != 0);
                } else {
                    isMark = null;
                }
                localVideo = new LocalVideo(url, filePath, providerUrl, videoCover, description, avatar, userName, saveTime, createTime, duration, isMark);
            } else {
                localVideo = null;
            }
            return localVideo;
        } finally {
            // Runs on every path, including a failed read, so the cursor is closed and query.release()
            // is called exactly once per call.
            cursor.close();
            this.query.release();
        }
    }
}
