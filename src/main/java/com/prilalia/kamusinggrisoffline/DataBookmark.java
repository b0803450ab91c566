package com.prilalia.kamusinggrisoffline;

import android.content.Context;

import java.util.ArrayList;

/** The saved entries: its own SQLite file from the assets, with the dictionary's table shape. */
public class DataBookmark extends Data {

    public DataBookmark(Context context) {
        super(context, "bookmark.db");
    }

    /** All rows [id, word, translation]. */
    public ArrayList<ArrayList<Object>> getID() {
        return rows("SELECT _id, indonesia, inggris FROM bookmark");
    }
}
