/*
 * Copies a video file into the shared MediaStore video collection. saveVideoFile opens the file at
 * the given path and hands the stream to writeToMediaStore, which inserts a new MP4 entry, opens
 * an output stream on the returned URI and copies the bytes across. saveVideoFile logs any
 * IOException and turns it into a false result.
 */
package app.clipboard;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {

    public static final void writeToMediaStore(final Context context,
                                               final InputStream stream) throws IOException  {
        final var contentValues = new ContentValues();
        // The display name is a fixed prefix followed by the current time in milliseconds, so
        // saves made in different milliseconds get different names.
        contentValues.put(
                MediaStore.Video.Media.DISPLAY_NAME,
                "TikTok" + System.currentTimeMillis()
        );
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        contentValues.put(MediaStore.Video.Media.TITLE, "video.mp4");
        // RELATIVE_PATH exists only from API 29, so on older devices the entry is inserted without
        // a target folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES
            );
        }
        final var resolver = context.getContentResolver();
        final var vidContentUri
                = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                  contentValues);
        // When insert returns no URI, nothing is written and the method returns normally.
        // Both streams are closed on every path, also when a read or write throws.
        try (stream; final var outputStream = vidContentUri != null ? resolver.openOutputStream(vidContentUri) : null) {
            if (vidContentUri != null) {
                final var content = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1, writing only the first len
                // bytes of each chunk; for example, a 3000-byte file goes out as 1024, 1024 and
                // 952 bytes.
                var len = stream.read(content);
                while (len != -1) {
                    if (outputStream != null) {
                        outputStream.write(content, 0, len);
                    }
                    len = stream.read(content);
                }
            }
        }
    }


    /**
     * 将视频的下载文件复制(保存)到公共存储位置
     *
     * @param context       [Context]对象
     * @param filePath      下载视频文件的本地路径
     */
    public static final boolean saveVideoFile(final Context context,
                                              final String filePath) {
        try {
            final var path = new File(filePath);
            // A missing or unreadable file throws FileNotFoundException here, which is an
            // IOException, so the method returns false before any MediaStore entry is created.
            writeToMediaStore(context, new FileInputStream(path));
            return true;
        } catch (IOException e) {
            Log.i("FileUtil", e.toString());
            return false;
        }
    }
}
