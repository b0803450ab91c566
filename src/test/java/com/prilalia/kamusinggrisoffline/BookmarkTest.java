/*
 * Checks that the bookmark list reflects the contents of bookmark.db: empty at first, then showing
 * rows written into the file directly.
 */
package com.prilalia.kamusinggrisoffline;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

public class BookmarkTest extends ScreenTest {

    @Test
    public void listShowsWhatTheBookmarkDatabaseHolds() {
        openBookmarks();
        assertTrue(rows().isEmpty());
        // Going back first means the list is built again after the insert, not reused.
        activity.onBackPressed();
        runTasks();

        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("bookmark.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Writes straight to the copied file on the app's database path, so only a fresh read can
        // show these two rows.
        database.execSQL("INSERT INTO bookmark (indonesia, inggris) VALUES ('buku', 'book'), ('rumah', 'house')");
        database.close();
        openBookmarks();
        assertEquals(asList("buku = book", "rumah = house"), rows());
    }
}
