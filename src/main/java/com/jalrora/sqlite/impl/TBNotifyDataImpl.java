/*
 * Tracks per-option flags in tblNotifydata, with rows keyed by the product_id and
 * product_option_value_id pair and is_cart holding "1" or "0". Writes go through getContentValues,
 * and most reads and writes select rows by that pair. isDataAvailable decides whether the two
 * dataInsertOrUpdate methods replace a row or add one. isCartData and getIsCartStatus read is_cart
 * back, and updateIsCart flips it using the value getIsCartStatus returns. The three deleteAll
 * methods clear the whole table, one product, or one pair.
 */
package com.jalrora.sqlite.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalrora.data.NotifyDataPojo;
import com.jalrora.sqlite.DatabaseHelper;
import com.jalrora.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class TBNotifyDataImpl implements DatabaseOperation {

    SQLiteDatabase database;

    /**
     * Uses the same shared helper and open database as the other table classes. If opening throws,
     * database stays null and calls outside a try block throw NullPointerException.
     */
    public TBNotifyDataImpl(Context context) {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        try {
            database = db.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long insert(Object obj) {
        NotifyDataPojo NotifyDataPojo = (NotifyDataPojo) obj;
        // Adds a row even when the pair already exists; dataInsertOrUpdate checks for the pair
        // first.
        return database.insert(NotifyDataPojo.TableName(), null, getContentValues(obj));
    }

    /**
     * Inserts all pojos inside one transaction without checking for existing pairs, so the same
     * pair can end up in several rows.
     */
    public void insertAll(ArrayList<NotifyDataPojo> NotifyDataPojoList) {
        database.beginTransaction();
        for (NotifyDataPojo NotifyDataPojo : NotifyDataPojoList)
            database.insert(NotifyDataPojo.TableName(), null, getContentValues(NotifyDataPojo));
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Matches on product_id and product_option_value_id, so the product's other option rows keep
     * their values.
     */
    @Override
    public int update(Object obj) {
        NotifyDataPojo NotifyDataPojo = (NotifyDataPojo) obj;
        String whereArgs[] = {String.valueOf(NotifyDataPojo.getProduct_id()), String.valueOf(NotifyDataPojo.getProduct_option_value_id())};
        return database.update(NotifyDataPojo.TableName(), getContentValues(obj), "product_id = ? AND product_option_value_id = ?", whereArgs);
    }

    /**
     * Removes only the rows of the pojo's product and option value pair.
     */
    @Override
    public int delete(Object obj) {
        NotifyDataPojo NotifyDataPojo = (NotifyDataPojo) obj;
        String whereArgs[] = {String.valueOf(NotifyDataPojo.getProduct_id()), String.valueOf(NotifyDataPojo.getProduct_option_value_id())};
        return database.delete(NotifyDataPojo.TableName(), "product_id = ? AND product_option_value_id = ?", whereArgs);
    }

    /**
     * Leaves _id out, so SQLite assigns it on insert and update never changes it.
     */
    @Override
    public ContentValues getContentValues(Object obj) {
        NotifyDataPojo NotifyDataPojo = (NotifyDataPojo) obj;
        ContentValues cv = new ContentValues();
        cv.put("product_id", NotifyDataPojo.getProduct_id());
        cv.put("product_option_value_id", NotifyDataPojo.getProduct_option_value_id());
        cv.put("product_option_id", NotifyDataPojo.getProduct_option_id());
        cv.put("is_cart", NotifyDataPojo.getIs_cart());
        return cv;
    }

    public List getAllNotifyData() {
        List list = new ArrayList<>();

        // The whole column list is one string placed after SELECT as given; the differing spaces
        // around the commas do not matter to SQLite.
        String[] columns =
                {
                        "_id,"+
                                " product_id,"+
                                "product_option_value_id,"+
                                "product_option_id,"+
                                " is_cart"
                };
        try {
            // Returns every row with no filter. The list is empty when the table is empty or the
            // query fails.
            Cursor cursor = database.query("tblNotifydata", columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                NotifyDataPojo NotifyDataPojo;
                for (cursor.moveToFirst();
                     !cursor.isAfterLast();
                     cursor.moveToNext()) {
                    NotifyDataPojo = new NotifyDataPojo();
                    NotifyDataPojo.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    NotifyDataPojo.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                    NotifyDataPojo.setProduct_option_value_id(cursor.getString(cursor.getColumnIndex("product_option_value_id")));
                    NotifyDataPojo.setProduct_option_id(cursor.getString(cursor.getColumnIndex("product_option_id")));
                    NotifyDataPojo.setIs_cart(cursor.getString(cursor.getColumnIndex("is_cart")));
                    list.add(NotifyDataPojo);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Deletes and re-inserts a stored pair rather than updating it, so the row gets a new _id and
     * any duplicate rows of that pair collapse into one. For example, if the pair "12"/"40" has
     * two rows, both are removed and one new row with the pojo's values is added.
     */
    public void dataInsertOrUpdate(List<NotifyDataPojo> list) {
        for (NotifyDataPojo pojo : list) {
            if (isDataAvailable(pojo.getProduct_id(), pojo.getProduct_option_value_id())) {
                deleteAll(pojo.getProduct_id(), pojo.getProduct_option_value_id());
                insert(pojo);
            } else {
                insert(pojo);
            }
        }
    }

    /**
     * Unlike the list version, this updates in place. The update matches the pair, so other option
     * rows of the product stay as they are.
     */
    public void dataInsertOrUpdate(NotifyDataPojo pojo) {
        if (isDataAvailable(pojo.getProduct_id(), pojo.getProduct_option_value_id())) {
            update(pojo);
        } else {
            insert(pojo);
        }
    }

    // True when a row for the product and option value is stored.
    private boolean isDataAvailable(String product_id, String product_option_value_id) {
        boolean isAvailable = true;
        String[] columns =
                {
                        "_id,"+
                                " product_id,"+
                                "product_option_value_id,"+
                                "product_option_id,"+
                                " is_cart"
                };
        String whereClauseSearch = "product_id" + "=?" +
                " AND " + "product_option_value_id" + "=?";
        String[] whereArgs = {String.valueOf(product_id), String.valueOf(product_option_value_id)};
        try {
            Cursor cursor = database.query("tblNotifydata", columns, whereClauseSearch, whereArgs, null, null, null);
            // The result is only whether any row matched the pair. A query error yields false, so
            // callers insert, and a null argument is bound as the text "null".
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                try {
                    while (cursor.moveToNext()) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else isAvailable = false;
            cursor.close();
        } catch (Exception e) {
            isAvailable = false;
            e.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Looks at every matching row and keeps the value from the last one, which is true only for
     * "1". No match or a query error gives false. A null is_cart throws inside the loop; the catch
     * then leaves the value from earlier rows.
     */
    public boolean isCartData(String strProdID, String product_option_value_id) {
        String[] columns =
                {
                        "_id,"+
                                " product_id,"+
                                "product_option_value_id,"+
                                "product_option_id,"+
                                " is_cart"
                };
        String whereClauseSearch = "product_id" + "=?" +
                " AND " + "product_option_value_id" + "=?";
        String[] whereArgs = {String.valueOf(strProdID), String.valueOf(product_option_value_id)};
        boolean is_cart = false;
        Cursor cursor = null;
        try {
            cursor = database.query("tblNotifydata", columns, whereClauseSearch, whereArgs, null, null, null);
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst();
                     !cursor.isAfterLast();
                     cursor.moveToNext()) {
                    is_cart = cursor.getString(cursor.getColumnIndex("is_cart")).equalsIgnoreCase("1");
                }
            } else is_cart = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when reading throws.
            if (cursor != null) cursor.close();
        }
        return is_cart;
    }

    public void updateIsCart(String strProdID, String product_option_value_id) {
        /*is_cart = "1" means item in cart
        * is_cart = "0" means item not in cart
        * */
        String status = getIsCartStatus(strProdID, product_option_value_id);
        // Flips the flag: a stored "0" becomes "1", and any other text, including "1" and the ""
        // returned when no row matches, becomes "0". With no matching row the update changes
        // nothing.
        String is_cart = status.equalsIgnoreCase("0") ? "1" : "0";
        Log.e("notifydata", "updateIsCart: " + is_cart + "::" + product_option_value_id + "::" + strProdID);
        String queryUpdate = "update tblNotifydata SET is_cart=?" + " where product_id=?" +
                " AND product_option_value_id = ?";
        String[] bindArgs = {is_cart, String.valueOf(strProdID), String.valueOf(product_option_value_id)};
        // rawQuery only compiles the UPDATE; the rows change when getCount steps the cursor, so
        // that call is what applies it.
        Cursor cursorUpdates = database.rawQuery(queryUpdate, bindArgs);
        if (cursorUpdates.getCount() > 0) {
            cursorUpdates.moveToFirst();
        }
        cursorUpdates.close();
    }

    /**
     * Returns the raw is_cart text of the last matching row, or "" when nothing matches or the
     * query fails before any row is read.
     */
    private String getIsCartStatus(String strProdID, String product_option_value_id) {
        String[] columns =
                {
                        "_id,"+
                                " product_id,"+
                                "product_option_value_id,"+
                                " product_option_id,"+
                                "is_cart"
                };
        String whereClauseSearch = "product_id" + "=?" +
                " AND " + "product_option_value_id" + "=?";
        String[] whereArgs = {String.valueOf(strProdID), String.valueOf(product_option_value_id)};
        String is_cart = "";
        try {
            Cursor cursor = database.query("tblNotifydata", columns, whereClauseSearch, whereArgs, null, null, null);
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst();
                     !cursor.isAfterLast();
                     cursor.moveToNext()) {
                    is_cart = cursor.getString(cursor.getColumnIndex("is_cart"));
                }
            } else is_cart = "";
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_cart;
    }

    /**
     * Clears every row but, unlike TBNotificationImpl.deleteAll, leaves the table's
     * sqlite_sequence entry, so new _id values keep counting on.
     */
    public void deleteAll() {
        try {
            database.delete("tblNotifydata", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every option row of the product, whatever its option value.
     */
    public void deleteAll(String product_id) {
        String where = "product_id" + "=?";
        String[] whereArgs = {String.valueOf(product_id)};
        try {
            database.delete("tblNotifydata", where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list dataInsertOrUpdate calls this to clear a pair before inserting the row again.
     */
    public void deleteAll(String product_id, String product_option_value_id) {
        String where = "product_id" + "=?" +
                " AND " + "product_option_value_id" + "=?";
        String[] whereArgs = {String.valueOf(product_id), String.valueOf(product_option_value_id)};
        try {
            database.delete("tblNotifydata", where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
