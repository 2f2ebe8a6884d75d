package app.db.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.model.LocalVideo;

import java.util.concurrent.Callable;

import p.s.k;

/* Reads the first row of the query result as a LocalVideo, or null when there is none. */
public class LocalVideoQuery implements Callable {
    public final LocalVideoDaoImpl database;
    public final k query;

    public LocalVideoQuery(LocalVideoDaoImpl database, k query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        LocalVideo localVideo;
        // The cursor is opened before the try, so if opening it throws, nothing below runs and
        // there is nothing to close.
        Cursor cursor = p.s.q.b.a(this.database.database, this.query, false, null);
        try {
            // Columns are found by name, so the order of columns in the query's SELECT does not
            // matter here.
            int urlIndex = MediaSessionCompat.o0(cursor, "url");
            int filePathIndex = MediaSessionCompat.o0(cursor, "filePath");
            int providerUrlIndex = MediaSessionCompat.o0(cursor, "providerUrl");
            int videoCoverIndex = MediaSessionCompat.o0(cursor, "videoCover");
            int descriptionIndex = MediaSessionCompat.o0(cursor, "description");
            int avatarIndex = MediaSessionCompat.o0(cursor, "avatar");
            int userNameIndex = MediaSessionCompat.o0(cursor, "userName");
            int saveTimeIndex = MediaSessionCompat.o0(cursor, "saveTime");
            int createTimeIndex = MediaSessionCompat.o0(cursor, "createTime");
            int durationIndex = MediaSessionCompat.o0(cursor, "duration");
            int isMarkIndex = MediaSessionCompat.o0(cursor, "isMark");
            // Only the first row is read and any later rows are ignored; an empty result returns
            // null.
            if (cursor.moveToFirst()) {
                String url = cursor.getString(urlIndex);
                String filePath = cursor.getString(filePathIndex);
                String providerUrl = cursor.getString(providerUrlIndex);
                String videoCover = cursor.getString(videoCoverIndex);
                String description = cursor.getString(descriptionIndex);
                String avatar = cursor.getString(avatarIndex);
                String userName = cursor.getString(userNameIndex);
                // saveTime is read as a primitive long without a null check, while createTime,
                // duration and isMark keep SQL NULL as null.
                long saveTime = cursor.getLong(saveTimeIndex);
                Long createTime = cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex));
                Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                Integer markValue = cursor.isNull(isMarkIndex) ? null : Integer.valueOf(cursor.getInt(isMarkIndex));
                Boolean isMark;
                if (markValue != null) {
                    // Any nonzero stored value counts as true, so 2 gives true and 0 gives false;
                    // NULL stays null rather than false.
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
            // Runs on every path, including a failed read, so the cursor is closed and query.D()
            // is called exactly once per call.
            cursor.close();
            this.query.D();
        }
    }
}
