/*
 * Checks how AppDatabase treats a database file it did not create. existingDatabase writes a
 * LocalVideo table by hand, and open builds AppDatabase and forces it open. A table that matches
 * the schema opens. An extra index, a foreign key or an extra column each make opening throw
 * IllegalStateException.
 */
package app.db.dao;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseOpenCallbackTest {
    /**
     * The %s slot after isMark lets each case append column or constraint definitions inside the
     * CREATE TABLE statement.
     */
    private static final String TABLE = "CREATE TABLE `LocalVideo` (`url` TEXT NOT NULL, `filePath` TEXT, "
            + "`providerUrl` TEXT, `videoCover` TEXT, `description` TEXT, `avatar` TEXT, `userName` TEXT, "
            + "`saveTime` INTEGER NOT NULL, `createTime` INTEGER, `duration` INTEGER, `isMark` INTEGER%s, "
            + "PRIMARY KEY(`url`))";
    private final Application app = RuntimeEnvironment.getApplication();

    /** A database file that Room did not make, as one copied in from elsewhere. */
    private void existingDatabase(String extraColumns, String... statements) {
        // Deleting first means each case starts from an empty file, not from the previous case's
        // table.
        app.deleteDatabase("AppDatabase");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AppDatabase"), null);
        db.execSQL(String.format(TABLE, extraColumns));
        for (String statement : statements) {
            db.execSQL(statement);
        }
        // A non-zero user version marks the file as already created, so the open helper opens it
        // instead of running its create step.
        db.setVersion(2);
        db.close();
    }

    private void open() {
        AppDatabase database = AppDatabase.Companion.build(app);
        try {
            // Building the database does not open it. Asking for the writable database opens the
            // file and runs Room's open checks.
            database.getOpenHelper().getWritableDatabase();
        } finally {
            // Closing in finally releases the file even when opening throws, so the next case can
            // delete it.
            database.close();
        }
    }

    @Test
    public void acceptsOnlyATableOfTheAppsSchema() {
        existingDatabase("");
        open();

        existingDatabase("", "CREATE INDEX `byUser` ON `LocalVideo` (`userName`)");
        assertThrows(IllegalStateException.class, this::open);

        existingDatabase(", FOREIGN KEY(`userName`) REFERENCES `User`(`name`)");
        assertThrows(IllegalStateException.class, this::open);

        existingDatabase(", `extra` TEXT");
        assertThrows(IllegalStateException.class, this::open);
    }
}
