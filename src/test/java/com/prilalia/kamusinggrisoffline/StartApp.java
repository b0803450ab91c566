package com.prilalia.kamusinggrisoffline;

import org.junit.Test;

/**
 * Starts the app under Robolectric with the translate stand-in and plays the user's input:
 * mvn test -Dtest=StartApp -Dinput="bu,switch,red book,bookmarks"
 * Each entry is typed and looked up, except "switch" (taps bSwitch) and "bookmarks" (opens the list).
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() {
        for (String input : System.getProperty("input", "").split(",")) {
            if (input.equals("switch")) {
                tap(R.id.bSwitch);
                System.out.println("> switch: " + text(R.id.tFrom) + " -> " + text(R.id.tTo));
            } else if (input.equals("bookmarks")) {
                openBookmarks();
                System.out.println("> bookmarks: " + rows());
            } else {
                lookUp(input);
                System.out.println("> " + input + ": " + rows() + "; online: " + text(R.id.translate));
            }
        }
    }
}
