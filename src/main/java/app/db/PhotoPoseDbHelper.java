/*
 * Keeps a local SQLite database with a single table of favourite images. The table is created on
 * first open and, on upgrade, dropped and created again, so saved favourites are lost when the
 * version rises.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PhotoPoseDbHelper extends SQLiteOpenHelper {
    /**
     * Only id has a declared type. SQLite stores each other column's value as the insert supplies
     * it.
     */
    public String createTableSql = "CREATE TABLE if not exists tblFavourite (id INTEGER PRIMARY KEY AUTOINCREMENT, cat_id, sub_cat_id,tags, description,url, width, height, category_name, sub_category_name, image);";

    public PhotoPoseDbHelper(Context context) {
        super(context, "dbPhotoPoses", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(this.createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS tblFavourite");
        database.execSQL(this.createTableSql);
    }
}
