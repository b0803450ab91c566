package com.prilalia.kamusinggrisoffline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The offline dictionary: a SQLite file shipped in the assets, copied to the app's database path
 * on first use. Table kamus holds each Indonesian word with its English translation.
 */
public class Data {

    private final Context context;
    private final String name;
    private SQLiteDatabase database;

    public Data(Context context) {
        this(context, "kamus.db");
    }

    protected Data(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** Copies the shipped file to the database path unless it is there already. */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(name);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /** Rows [id, Indonesian word, English translation] of the Indonesian words that begin with str. */
    public ArrayList<ArrayList<Object>> getID(String str) {
        return rows("SELECT _id, indonesia, inggris FROM kamus WHERE indonesia LIKE ? ORDER BY indonesia",
                str + "%");
    }

    /** Rows [id, English word, Indonesian translation] of the English words that begin with str. */
    public ArrayList<ArrayList<Object>> getEN(String str) {
        return rows("SELECT _id, inggris, indonesia FROM kamus WHERE inggris LIKE ? ORDER BY inggris",
                str + "%");
    }

    protected ArrayList<ArrayList<Object>> rows(String sql, String... args) {
        ArrayList<ArrayList<Object>> rows = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                ArrayList<Object> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
