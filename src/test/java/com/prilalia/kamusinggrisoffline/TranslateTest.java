/*
 * Checks the online translation card. The local server's word-by-word answer appears in it, and
 * with the server stopped the card still shows with empty text while the offline list works.
 */
package com.prilalia.kamusinggrisoffline;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class TranslateTest extends ScreenTest {

    @Test
    public void twoWordsComeBackTranslatedInTheCard() {
        lookUp("buku merah");
        assertEquals(View.VISIBLE, view(R.id.cardView).getVisibility());
        assertEquals("book red", text(R.id.translate));
    }

    @Test
    public void unreachableServiceLeavesTranslationEmpty() {
        translateService.stop(0);
        lookUp("buku");
        assertEquals(asList("buku = book", "buku tulis = notebook"), rows());
        assertEquals(View.VISIBLE, view(R.id.cardView).getVisibility());
        assertEquals("", text(R.id.translate));
    }
}
