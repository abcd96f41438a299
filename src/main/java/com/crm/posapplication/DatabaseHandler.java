/*
 * Stores bag weight rows in a local SQLite table through SQLiteOpenHelper, which creates the table
 * on first open and rebuilds it on a version change. Callers add a whole list of bags at once,
 * read every row back through a cursor, and clear the table in one call.
 */
package com.crm.posapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.crm.posapplication.model.SendBagWeightRequest;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

  // Database Name
  private static final String DATABASE_NAME = "MyDatabase";

  // Database Version
  private static final int DATABASE_VERSION = 1;

  // Table name
  private static final String TABLE_LIST = "MyListItem";

  // Table column names
  private static final String KEY_ID = "id";
  private static final String BagTypeId="BagTypeId";
  private static final String Sequence="Sequence";
  private static final String BWeight="BWeight";
  private static final String GWeight="GWeight";
  private static final String NWeight="NWeight";


  public DatabaseHandler(@Nullable Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // All six columns have no constraints and no key, so duplicate rows are kept; addListItem
    // never sets id, so that column stays null.
    String CREATE_LIST_TABLE = "CREATE TABLE " + TABLE_LIST + "("
        + KEY_ID + " INTEGER,"
        + BagTypeId + " TEXT,"
        + Sequence + " TEXT,"
        + GWeight + " TEXT,"
        + BWeight + " TEXT,"
        + NWeight + " TEXT"
        + ")";
    db.execSQL(CREATE_LIST_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Dropping before recreating means every stored row is lost when DATABASE_VERSION is raised.
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIST);
    onCreate(db);
  }
  /**
   * One ContentValues is reused, and each pass overwrites the same five keys, so each insert
   * writes only the current bag. An empty list inserts nothing but still opens and closes the
   * database.
   */
  public void addListItem(ArrayList<SendBagWeightRequest.SendBagWeightBean.BagsBean> listitem) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    for (int i=0;i<listitem.size();i++) {
      values.put(BagTypeId, listitem.get(i).getBagTypeId());
      values.put(Sequence, listitem.get(i).getSequence());
      values.put(BWeight, listitem.get(i).getTareWeight());
      values.put(GWeight, listitem.get(i).getGrossWeight());
      values.put(NWeight, listitem.get(i).getNetWeight());
      // Inserting Row
      db.insert(TABLE_LIST, null, values);
    }
    db.close();
  }

  public void deleteItem() {
    SQLiteDatabase db = this.getWritableDatabase();
    // a null where clause removes all rows
    db.delete(TABLE_LIST, null, null);
  }

  /**
   * The caller owns the returned cursor and must close it; the database is left open because
   * closing it here would make the cursor unusable.
   */
  public Cursor getListItem() {
    SQLiteDatabase db = this.getWritableDatabase();
    return db.rawQuery("SELECT  * FROM " + TABLE_LIST, null);
  }
}
