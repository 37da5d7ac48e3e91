/*
 * Stores and reads notification rows in tblNotification through the shared database helper. For
 * every write, getContentValues turns a pojo into column values, and the two read methods turn
 * cursor rows back into pojos. Removal is mostly soft: deleteNotification marks a row with
 * isDeleted '1' and getAllNotifications lists only rows with '0'. The id lookup used by
 * CheckAndInsert still sees marked rows, so a marked notification is not stored again. deleteAll
 * clears the table outright.
 */
package com.jalrora.sqlite.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrora.data.NotificationPojo;
import com.jalrora.sqlite.DatabaseHelper;
import com.jalrora.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class TBNotificationImpl implements DatabaseOperation {

    SQLiteDatabase database;

    /**
     * All table classes obtain the same helper, so they share one open database. If opening
     * throws, the trace is printed and database stays null, and later calls outside a try block
     * throw NullPointerException.
     */
    public TBNotificationImpl(Context context) {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        try {
            database = db.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long insert(Object obj) {
        NotificationPojo NotificationPojo = (NotificationPojo) obj;
        // A new row must carry "0" to be listed by getAllNotifications. The flag is set on the
        // caller's pojo itself, so the caller sees the change too.
        NotificationPojo.setIsDeleted("0");
        return database.insert(NotificationPojo.TableName(), null, getContentValues(obj));
    }

    /**
     * Runs all inserts in one transaction. Unlike insert, this takes isDeleted as the pojo holds
     * it, so only pojos already set to "0" appear in getAllNotifications.
     */
    public void insertAll(ArrayList<NotificationPojo> NotificationPojoList) {
        database.beginTransaction();
        for (NotificationPojo NotificationPojo : NotificationPojoList)
            database.insert(NotificationPojo.TableName(), null, getContentValues(NotificationPojo));
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public int update(Object obj) {
        NotificationPojo NotificationPojo = (NotificationPojo) obj;
        // Matches on the SQLite-assigned _id, so the pojo needs the _id filled in by a read
        // method. getContentValues leaves _id out, so the update never changes it.
        String whereArgs[] = {String.valueOf(NotificationPojo.get_id())};
        return database.update(NotificationPojo.TableName(), getContentValues(obj), "_id = ?", whereArgs);
    }

    @Override
    public int delete(Object obj) {
        NotificationPojo NotificationPojo = (NotificationPojo) obj;
        String whereArgs[] = {String.valueOf(NotificationPojo.get_id())};
        return database.delete(NotificationPojo.TableName(), "_id = ?", whereArgs);
    }

    /**
     * Maps every column except _id, so inserts let SQLite assign _id.
     */
    @Override
    public ContentValues getContentValues(Object obj) {
        NotificationPojo NotificationPojo = (NotificationPojo) obj;
        ContentValues cv = new ContentValues();
        cv.put("id", NotificationPojo.getId());
        cv.put("notification_id", NotificationPojo.getNotification_id());
        cv.put("customer_id", NotificationPojo.getCustomer_id());
        cv.put("created_date", NotificationPojo.getCreated_date());
        cv.put("updated_date", NotificationPojo.getUpdated_date());
        cv.put("title", NotificationPojo.getTitle());
        cv.put("message", NotificationPojo.getMessage());
        cv.put("push_notification", NotificationPojo.getPush_notification());
        cv.put("status", NotificationPojo.getStatus());
        cv.put("email", NotificationPojo.getEmail());
        cv.put("sms", NotificationPojo.getSms());
        cv.put("isDeleted", NotificationPojo.getIsDeleted());
        return cv;
    }

    public List getAllNotifications() {
        List list = new ArrayList<>();

        // The column list is one string. query places it after SELECT as given, so its commas
        // separate the thirteen columns and getColumnIndex finds each by name.
        String[] columns =
                {
                        "_id," +
                                " id," +
                                " notification_id," +
                                " customer_id," +
                                " created_date," +
                                " updated_date," +
                                " title," +
                                " message," +
                                " push_notification," +
                                " status," +
                                " email," +
                                " sms," +
                                " isDeleted"
                };
        try {
            // Soft-deleted rows, with isDeleted '1', are left out. If the query or a read throws,
            // the trace is printed and the list holds whatever rows were added before, often none.
            Cursor cursor = database.query("tblNotification", columns, "isDeleted='0'", null, null, null, null);
            if (cursor.getCount() > 0) {
                NotificationPojo NotificationPojo;
                for (cursor.moveToFirst();
                     !cursor.isAfterLast();
                     cursor.moveToNext()) {
                    NotificationPojo = new NotificationPojo();
                    NotificationPojo.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    NotificationPojo.setId(cursor.getString(cursor.getColumnIndex("id")));
                    NotificationPojo.setNotification_id(cursor.getString(cursor.getColumnIndex("notification_id")));
                    NotificationPojo.setCustomer_id(cursor.getString(cursor.getColumnIndex("customer_id")));
                    NotificationPojo.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                    NotificationPojo.setUpdated_date(cursor.getString(cursor.getColumnIndex("updated_date")));
                    NotificationPojo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    NotificationPojo.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    NotificationPojo.setPush_notification(cursor.getString(cursor.getColumnIndex("push_notification")));
                    NotificationPojo.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    NotificationPojo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    NotificationPojo.setSms(cursor.getString(cursor.getColumnIndex("sms")));
                    NotificationPojo.setIsDeleted(cursor.getString(cursor.getColumnIndex("isDeleted")));
                    list.add(NotificationPojo);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Checks each pojo in turn and inserts it only if its id is not stored yet. For example, with
     * stored ids "5" and "7", a list with ids "5", "6" and "7" inserts only "6". A repeated id
     * within the list is inserted once, since the second check finds the first. The check ignores
     * isDeleted, so a soft-deleted id counts as stored.
     */
    public void CheckAndInsert(List<NotificationPojo> list) {
        for (NotificationPojo mPojo : list) {
            if (!checkDataByID(mPojo.getId())) {
                insert(mPojo);
            }
        }
    }

    // True when a row with the given id is stored.
    private boolean checkDataByID(String Id) {
        boolean isAvailable = true;
        String whereClauseSearch = "id" + "=?";
        String[] whereArgs = {String.valueOf(Id)};
        String[] columns =
                {
                        "_id," +
                                " id," +
                                " notification_id," +
                                " customer_id," +
                                " created_date," +
                                " updated_date," +
                                " title," +
                                " message," +
                                " push_notification," +
                                " status," +
                                " email," +
                                " sms," +
                                " isDeleted"
                };
        try {
            Cursor cursor = database.query("tblNotification", columns, whereClauseSearch, whereArgs, null, null, null);
            // The answer is only whether the id query returned any row; String.valueOf binds a
            // null id as the text "null". If the query throws, the method returns false, so
            // CheckAndInsert will insert.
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
     * Returns every row with the given notification_id, including soft-deleted ones, mapped the
     * same way as getAllNotifications. The list is empty when nothing matches or the query fails.
     */
    public List getByNotificationID(String notificationID) {
        List list = new ArrayList<>();

        String whereClauseSearch = "notification_id" + "=?";
        String[] whereArgs = {String.valueOf(notificationID)};
        String[] columns =
                {
                        "_id," +
                                " id," +
                                " notification_id," +
                                " customer_id," +
                                " created_date," +
                                " updated_date," +
                                " title," +
                                " message," +
                                " push_notification," +
                                " status," +
                                " email," +
                                " sms," +
                                " isDeleted"
                };
        try {
            Cursor cursor = database.query("tblNotification", columns, whereClauseSearch, whereArgs, null, null, null);
            if (cursor.getCount() > 0) {
                NotificationPojo NotificationPojo;
                for (cursor.moveToFirst();
                     !cursor.isAfterLast();
                     cursor.moveToNext()) {
                    NotificationPojo = new NotificationPojo();
                    NotificationPojo.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    NotificationPojo.setId(cursor.getString(cursor.getColumnIndex("id")));
                    NotificationPojo.setNotification_id(cursor.getString(cursor.getColumnIndex("notification_id")));
                    NotificationPojo.setCustomer_id(cursor.getString(cursor.getColumnIndex("customer_id")));
                    NotificationPojo.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                    NotificationPojo.setUpdated_date(cursor.getString(cursor.getColumnIndex("updated_date")));
                    NotificationPojo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    NotificationPojo.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    NotificationPojo.setPush_notification(cursor.getString(cursor.getColumnIndex("push_notification")));
                    NotificationPojo.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    NotificationPojo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    NotificationPojo.setSms(cursor.getString(cursor.getColumnIndex("sms")));
                    NotificationPojo.setIsDeleted(cursor.getString(cursor.getColumnIndex("isDeleted")));
                    list.add(NotificationPojo);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Only tblNotification's row of sqlite_sequence is deleted, so the table, now empty, starts
     * again at _id 1 and the other tables keep their counters.
     */
    public void deleteAll() {
        try {
            database.delete("tblNotification", null, null);
            // The sqlite_sequence table exists because the tables use AUTOINCREMENT; it holds each
            // table's last _id.
            database.delete("sqlite_sequence", "name=?", new String[]{"tblNotification"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks rather than removes: every row with this id gets isDeleted '1', so getAllNotifications
     * drops it but CheckAndInsert still treats the id as stored.
     */
    public void deleteNotification(String Id) {
        String queryUpdate = "update tblNotification SET isDeleted='1' where id=?";
        // rawQuery only compiles the UPDATE; the row change happens when getCount steps the
        // cursor, so the getCount call must stay.
        Cursor cursorUpdates = database.rawQuery(queryUpdate, new String[]{String.valueOf(Id)});
        if (cursorUpdates.getCount() > 0) {
            cursorUpdates.moveToFirst();
        }
        cursorUpdates.close();
    }
}
