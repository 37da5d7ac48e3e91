/*
 * Defines the app's SQLite database file and its schema, and hands out one shared open-helper for
 * it. Callers get the helper through getInstance and then open the database from it. The first
 * open on a device with no database file runs onCreate, which builds the four tables from the
 * create strings in order. The table name constants and create strings are public so the table
 * classes can refer to them.
 */
package com.jalrora.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrora.utils.Constants;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "DatabaseHelper";

    public static final String DATABASE_NAME = Constants.MediaPrefs + ".db";
    /**
     * Raising this number makes the helper call onUpgrade on existing databases; since that body
     * is empty, a raised version leaves existing tables as they are.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Holds the single shared helper. getInstance fills it on the first call, so the Context
     * passed then is the one kept and later contexts are ignored.
     */
    private static DatabaseHelper databasehelper;

    public static DatabaseHelper getInstance(Context context) {
        if (databasehelper == null) {
            try {
                databasehelper = new DatabaseHelper(context);
            } catch (SQLException e) {
                throw e;
            }
        }
        return databasehelper;
    }

    private Context context;

    /**
     * The helper does not open the file here; the database is created or opened on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = ctx;
    }

    public static final String TABLE_NAME_tblOptions = "tblOptions";
    public static final String TABLE_NAME_tblNotifydata = "tblNotifydata";
    public static final String TABLE_NAME_tblNotifyWishListdata = "tblNotifyWishListdata";
    public static final String TABLE_NAME_tblNotification = "tblNotification";
    public static final String TABLE_NAME_tblPrescription = "tblPrescription";

    /**
     * Every column except _id and quantity is TEXT, so flags and ids are stored as strings such as
     * "0" and "1". ON CONFLICT REPLACE on _id means an insert that gives an existing _id replaces
     * that row rather than failing.
     */
    public static final String TABLE_2_CREATE =
            "Create table " + TABLE_NAME_tblOptions + "(" +
                    "_id" + " integer primary key autoincrement, " +
                    "product_option_id" + " TEXT, " +
                    "product_option_value_id" + " TEXT, " +
                    "parent_option_value_id" + " TEXT, " +
                    "option_value_id" + " TEXT, " +
                    "option_name" + " TEXT, " +
                    "option_value_name" + " TEXT, " +
                    "price" + " TEXT, " +
                    "price_prefix" + " TEXT, " +
                    "weight" + " TEXT, " +
                    "weight_prefix" + " TEXT, " +
                    "sort_order" + " TEXT, " +
                    "is_cart" + " TEXT, " +
                    "image_str" + " TEXT, " +
                    "quantity" + " integer, " +
                    "UNIQUE (_id) ON CONFLICT REPLACE)";

    public static final String TABLE_3_CREATE =
            "Create table " + TABLE_NAME_tblNotification + "(" +
                    "_id" + " integer primary key autoincrement, " +
                    "id" + " TEXT, " +
                    "notification_id" + " TEXT, " +
                    "customer_id" + " TEXT, " +
                    "created_date" + " TEXT, " +
                    "updated_date" + " TEXT, " +
                    "title" + " TEXT, " +
                    "message" + " TEXT, " +
                    "push_notification" + " TEXT, " +
                    "status" + " TEXT, " +
                    "email" + " TEXT, " +
                    "sms" + " TEXT, " +
                    "isDeleted" + " TEXT, " +
                    "UNIQUE (_id) ON CONFLICT REPLACE)";

    public static final String TABLE_4_CREATE =
            "Create table " + TABLE_NAME_tblNotifydata + "(" +
                    "_id" + " integer primary key autoincrement, " +
                    "product_id" + " TEXT, " +
                    "product_option_value_id" + " TEXT, " +
                    "product_option_id" + " TEXT, " +
                    "is_cart" + " TEXT, " +
                    "UNIQUE (_id) ON CONFLICT REPLACE)";

    public static final String TABLE_5_CREATE =
            "Create table " + TABLE_NAME_tblNotifyWishListdata + "(" +
                    "_id" + " integer primary key autoincrement, " +
                    "product_id" + " TEXT, " +
                    "is_whishlist" + " TEXT, " +
                    "UNIQUE (_id) ON CONFLICT REPLACE)";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_2_CREATE);
        db.execSQL(TABLE_3_CREATE);
        db.execSQL(TABLE_4_CREATE);
        db.execSQL(TABLE_5_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
