package com.game.data.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The game's database: the rated levels, one row for each slot and level number. */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "levels";

    public final SQLiteDatabase database;

    public DbHelper(Context context) {
        super(context, "game.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE levels (slot INTEGER NOT NULL, number INTEGER NOT NULL,"
                + " score INTEGER NOT NULL, stars INTEGER NOT NULL, PRIMARY KEY (slot, number))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Level> getLevels() {
        final List<Level> levels = new ArrayList<>();
        try (Cursor cursor = database.query(TABLE, new String[] {"slot", "number", "score", "stars"},
                null, null, null, null, "slot, number")) {
            while (cursor.moveToNext()) {
                levels.add(new Level(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        return levels;
    }

    /**
     * Inserts the level when there is no row; else, as SnapshotHelper.mergeLevels does with the row
     * as the old side, only strictly more stars change the row: the stars rise, and the score
     * becomes the larger with overwrite, the smaller without.
     */
    public void updateLevel(Level level, Level existing, boolean overwrite) {
        if (existing == null) {
            database.insertOrThrow(TABLE, null, values(level));
        } else if (existing.stars < level.stars) {
            existing.stars = level.stars;
            existing.score = overwrite ? Math.max(existing.score, level.score) : Math.min(existing.score, level.score);
            database.update(TABLE, values(existing), "slot = ? AND number = ?",
                    new String[] {String.valueOf(existing.slot), String.valueOf(existing.number)});
        }
    }

    private static ContentValues values(Level level) {
        final ContentValues values = new ContentValues();
        values.put("slot", level.slot);
        values.put("number", level.number);
        values.put("score", level.score);
        values.put("stars", level.stars);
        return values;
    }
}
