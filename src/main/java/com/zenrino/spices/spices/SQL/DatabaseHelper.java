/*
 * Keeps locations in a one-table SQLite database keyed by location_id, so they can be listed in
 * name order and looked up by name. Each method opens the database through SQLiteOpenHelper and
 * closes it before returning, so no handle is held between calls. insertLocation writes one row
 * per call, getAllLocations reads every row, and getLocationId maps a name back to its id.
 */
package com.zenrino.spices.spices.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrino.spices.spices.Model.LocationList;

import java.util.ArrayList;

/**
 * Local copy of the server's location list (location_id, location).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "spices_db";

    private static final String TABLE_NAME = "locations";
    private static final String COLUMN_ID = "location_id";
    private static final String COLUMN_LOCATION = "location";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // location_id is the primary key, so no two rows share an id, but the location text is not
        // unique and one name may appear under several ids.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " TEXT PRIMARY KEY, "
                + COLUMN_LOCATION + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored location and recreates an empty table, so raising
        // DATABASE_VERSION loses the rows until they are inserted again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Inserts the location, or replaces the row that has the same location_id.
     */
    public void insertLocation(String location, String location_id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, location_id);
        values.put(COLUMN_LOCATION, location);
        // With CONFLICT_REPLACE, a second insert for an existing id deletes the old row and writes
        // the new name, so repeated inserts never fail on the primary key.
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public ArrayList<LocationList> getAllLocations() {
        ArrayList<LocationList> locations = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_LOCATION},
                null, null, null, null, COLUMN_LOCATION + " COLLATE NOCASE ASC");
        while (cursor.moveToNext()) {
            LocationList item = new LocationList();
            item.locationId = cursor.getString(0);
            item.location = cursor.getString(1);
            locations.add(item);
        }
        cursor.close();
        db.close();
        return locations;
    }

    /**
     * The location_id of the named location, or "" when there is none.
     */
    public String getLocationId(String location) {
        String id = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID},
                COLUMN_LOCATION + " = ?", new String[]{location}, null, null, null, "1");
        if (cursor.moveToFirst()) {
            id = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return id;
    }
}
