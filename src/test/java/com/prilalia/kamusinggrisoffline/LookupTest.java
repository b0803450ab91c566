/*
 * Checks the offline word list: an Indonesian prefix lists its matching entries in order, the
 * switch button flips the direction and hides the list, and an unknown word gives a visible but
 * empty list.
 */
package com.prilalia.kamusinggrisoffline;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class LookupTest extends ScreenTest {

    @Test
    public void indonesianPrefixShowsItsWordsWithTranslations() {
        lookUp("bu");
        assertEquals(View.VISIBLE, view(R.id.rel).getVisibility());
        // Prefix bu matches each Indonesian entry beginning with bu, sorted by that word, so "buku
        // tulis" comes right after "buku".
        assertEquals(asList("buku = book", "buku tulis = notebook", "bulan = moon", "burung = bird"), rows());
    }

    @Test
    public void switchLooksUpEnglishAndSecondTapSwitchesBack() {
        tap(R.id.bSwitch);
        assertEquals("English", text(R.id.tFrom));
        assertEquals("English...", ((EditText) view(R.id.formKetik)).getHint().toString());
        lookUp("do");
        assertEquals(asList("dog = anjing", "door = pintu"), rows());

        tap(R.id.bSwitch);
        assertEquals("Indonesia", text(R.id.tFrom));
        // The second switch hides the list left over from the English lookup until a new lookup is
        // made.
        assertEquals(View.INVISIBLE, view(R.id.rel).getVisibility());
        lookUp("pintu");
        assertEquals(asList("pintu = door"), rows());
    }

    @Test
    public void unknownWordShowsEmptyList() {
        lookUp("xyz");
        assertEquals(View.VISIBLE, view(R.id.rel).getVisibility());
        assertTrue(rows().isEmpty());
    }
}
