/*
 * Checks the start screen: Indonesian to English labels, a hidden card and list, and an ad view in
 * its container. It then checks that the bookmark menu item replaces this screen and that Back
 * restores it.
 */
package com.prilalia.kamusinggrisoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startShowsDictionaryScreenAndOpensBookmarkList() {
        assertEquals("Indonesia", text(R.id.tFrom));
        assertEquals("English", text(R.id.tTo));
        assertEquals(View.INVISIBLE, view(R.id.cardView).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rel).getVisibility());
        ViewGroup ads = view(R.id.adViewContainer);
        assertTrue(ads.getChildAt(0) instanceof AdView);

        openBookmarks();
        // formKetik being gone shows that the bookmark list replaced the dictionary screen rather
        // than covering it.
        assertNull(view(R.id.formKetik));
        assertNotNull(view(R.id.recycler_view));

        activity.onBackPressed();
        // Back pops the transaction, and runTasks lets the restored screen and its queued work
        // settle before the check.
        runTasks();
        assertNotNull(view(R.id.formKetik));
    }
}
