/*
 * Keeps user profiles in one SQLite table, user_detail, in livecall.db at schema version 1. The
 * constructor opens the database at once, so the table exists before any query. add_user inserts a
 * row and lets SQLite assign its id. getUser reads one row back by id, isEmpty counts the rows of
 * a table, and removeall empties the table and restarts its id numbering.
 */
package callvideo.connectedrandomfun.timenter.DBHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import callvideo.connectedrandomfun.timenter.DataModel.DataModel;

public class DataBaseHandler extends SQLiteOpenHelper {

    public  static  final  String DATABASE_NAME="livecall.db";
    public static final String TABLE_NAME_USERDETIAL = "user_detail";
    public static final String USER_NAME="user_name";
    public static final String USER_ID="user_id";
    public static final String USER_PHONE="user_phone";
    public static  final String USER_IMAGE="userimage_source";
    public static  final String USER_ADDRESS="user_address";


    /**
     * Version 1 is the schema version; raising it makes SQLiteOpenHelper call onUpgrade on
     * existing installs.
     */
    public DataBaseHandler(Context context){
        super(context,DATABASE_NAME,null,1);
         // Opening here forces the database file to be created and onCreate to run during
         // construction rather than on the first query.
         getReadableDatabase();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // AUTOINCREMENT makes SQLite keep the highest issued id in sqlite_sequence, so ids are
            // not reused after deletes; removeall relies on that row. The table column order
            // (name, phone, image, address) differs from getUser's projection.
            String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_NAME_USERDETIAL + "("
                    + USER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    USER_NAME + " TEXT," +
                    USER_PHONE + " TEXT," +
                    USER_IMAGE + " TEXT," +
                    USER_ADDRESS + " TEXT )";
            db.execSQL(CREATE_USER_TABLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_USERDETIAL);

        // Create tables again
        onCreate(db);
    }

    /**
     * user_id is left out of the values, so SQLite assigns the next id, for example 1 on an empty
     * table after removeall. The connection is closed after the insert.
     */
    public void add_user(DataModel user_detail) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_NAME, user_detail.user_name);
        values.put(USER_PHONE, user_detail.user_phone);
        values.put(USER_IMAGE, user_detail.user_image);
        values.put(USER_ADDRESS, user_detail.user_address);

        try {
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and the returned row id is not kept.
            db.insert(TABLE_NAME_USERDETIAL, null, values);
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }




    }

    public DataModel getUser(int ID) {

        SQLiteDatabase db = this.getReadableDatabase();

        // The projection order is name, phone, address, image, and getString indexes 0 to 3 below
        // follow this order rather than the table's column order.
        Cursor cursor = db.query(TABLE_NAME_USERDETIAL, new String[]{USER_NAME,USER_PHONE,
                        USER_ADDRESS, USER_IMAGE}, USER_ID + "=?",
                new String[]{String.valueOf(ID)}, null, null, null, null);
        // With no row for ID the fields stay null.
        DataModel user = new DataModel();
        if (cursor != null && cursor.moveToFirst()) {
            user.setUser_name(cursor.getString(0));
            user.setUser_phone(cursor.getString(1));
            user.setUser_address(cursor.getString(2));
            user.setUser_image(cursor.getString(3));
        }
        if (cursor != null)
            cursor.close();

        return user;
    }



    /**
     * Works on any table name, not only user_detail, and returns true when
     * DatabaseUtils.queryNumEntries counts zero rows.
     */
    public boolean isEmpty(String TableName){

        SQLiteDatabase db= this.getReadableDatabase();
        long count= DatabaseUtils.queryNumEntries(db,TableName);
        if(count==0){
            return  true;
        } else {
            return false;
        }
    }

    /**
     * Deletes every row but keeps the table, and restarts the AUTOINCREMENT ids, so the next
     * profile is user_id 1 again, the row that EditProfile reads.
     */
    public void removeall()
    {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "+TABLE_NAME_USERDETIAL);
        // Deleting the table's sqlite_sequence row makes the next AUTOINCREMENT id start again
        // from 1.
        db.execSQL("DELETE FROM sqlite_sequence WHERE name = ?", new Object[]{TABLE_NAME_USERDETIAL});
        db.close();
    }
}
