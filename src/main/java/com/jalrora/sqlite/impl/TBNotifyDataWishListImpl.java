/*
 * Stores a wish flag per product in tblNotifyWishListdata, keyed by product_id and exchanged as
 * NotifyDataWishListPojo objects. Writes go through getContentValues, which supplies only
 * product_id and is_whishlist, so the _id column is left to the database. dataInsertOrUpdate makes
 * insert and update an upsert by first asking isDataAvailable whether the product already has a
 * row. isWishData and updateIsWish read and flip the flag as the text "1" or "0", and the
 * deleteAll methods clear rows together with the table's sqlite_sequence entry.
 */
package com.jalrora.sqlite.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrora.data.NotifyDataWishListPojo;
import com.jalrora.sqlite.DatabaseHelper;
import com.jalrora.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class TBNotifyDataWishListImpl implements DatabaseOperation {
	/**
	 * Writable handle from DatabaseHelper, set once in the constructor and used by every method.
	 */
	SQLiteDatabase database;

	public TBNotifyDataWishListImpl(Context context) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
		try {
			this.database = databaseHelper.getWritableDatabase();
		} catch (Exception e) {
			// A failure to open is only printed, leaving database unset.
			e.printStackTrace();
		}
	}

	@Override
	public long insert(Object object) {
		return this.database.insert(((NotifyDataWishListPojo) object).TableName(), null,
				getContentValues(object));
	}

	/**
	 * All inserts run in one transaction so they commit together; SQLiteDatabase.insert reports a
	 * rejected row by returning -1 rather than throwing, so such a row is skipped and the rest
	 * still commit.
	 */
	public void insertAll(ArrayList<NotifyDataWishListPojo> list) {
		this.database.beginTransaction();
		for (NotifyDataWishListPojo notifyDataWishListPojo : list) {
			database.insert(notifyDataWishListPojo.TableName(), null,
					getContentValues(notifyDataWishListPojo));
		}
		this.database.setTransactionSuccessful();
		this.database.endTransaction();
	}

	/**
	 * Rewrites the mapped columns on every row whose product_id matches the pojo's and returns how
	 * many rows changed, 0 when none exists.
	 */
	@Override
	public int update(Object object) {
		String tableName = ((NotifyDataWishListPojo) object).TableName();
		String KEY_ID = "product_id";
		String[] args = { String.valueOf(((NotifyDataWishListPojo) object)
				.getProduct_id()) };
		String whereClause = KEY_ID + " = ?";
		return this.database.update(tableName, getContentValues(object), whereClause,
				args);
	}

	@Override
	public int delete(Object object) {

		String tableName = ((NotifyDataWishListPojo) object).TableName();

		String KEY_ID = "product_id";
		String[] args = { String.valueOf(((NotifyDataWishListPojo) object)
				.getProduct_id()) };
		String whereClause = KEY_ID + " = ?";
		return this.database.delete(tableName, whereClause, args);
	}

	@Override
	public ContentValues getContentValues(Object object) {
		NotifyDataWishListPojo tablePojo = (NotifyDataWishListPojo) object;
		ContentValues values = new ContentValues();
		values.put("product_id", tablePojo.getProduct_id());
		values.put("is_whishlist",tablePojo.getIs_whishlist());
		return values;
	}

	/**
	 * Upserts each item in turn without a transaction: an existing product_id row is updated,
	 * otherwise a new row is inserted.
	 */
	public void dataInsertOrUpdate(List<NotifyDataWishListPojo> userListDataPojos) {
		for (NotifyDataWishListPojo obj : userListDataPojos) {
			if (isDataAvailable(obj.getProduct_id()))
				update(obj);
			else
				insert(obj);
		}

	}

	public void dataInsertOrUpdate(NotifyDataWishListPojo userListDataPojo) {
			if (isDataAvailable(userListDataPojo.getProduct_id()))
				update(userListDataPojo);
			else
				insert(userListDataPojo);
	}

	/**
	 * True when at least one row has this product_id; false when none match or the query throws.
	 */
	private boolean isDataAvailable(String product_id) {
		boolean falge = true;
		String columns[] = { "_id, product_id, is_whishlist" };
		String selection = "product_id=?";
		String[] selectionArgs = { String.valueOf(product_id) };
		Cursor cursor;
		try {
			cursor = database
					.query("tblNotifyWishListdata", columns, selection, selectionArgs, null,
							null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				try {
					while (cursor.moveToNext()) {
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				falge = false;
			}
			cursor.close();
		} catch (Exception e) {
			falge = false;
			e.printStackTrace();
		}
		return falge;
	}


	/**
	 * Returns the flag of the last matching row, true only when its text is "1" in any case; with
	 * no matching row or a failed query the result stays false.
	 */
	public boolean isWishData(String product_id) {
		boolean wish=false;
		String columns[] = {"_id, product_id, is_whishlist" };
		String selection = "product_id=?";
		String[] selectionArgs = { String.valueOf(product_id) };
		Cursor cursor;
		try {
			cursor = database
					.query("tblNotifyWishListdata", columns, selection, selectionArgs, null,
							null, null);
			if (cursor.getCount() > 0) {
				try {
					cursor.moveToFirst();
					do {
						try {
							String is_whishlist = cursor.getString(cursor
									.getColumnIndex("is_whishlist"));
							if (is_whishlist.equalsIgnoreCase("1"))
								wish = true;
							else
								wish = false;

						} catch (Exception e) {
							e.printStackTrace();
						}
					} while (cursor.moveToNext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wish;
	}


	/**
	 * Toggles the stored flag: a read of "0" becomes "1", and anything else, including the ""
	 * returned when no row exists, becomes "0".
	 */
	public void updateIsWish(String product_id) {
		String whishlist = getIsWishStatus(product_id);
		if (whishlist.equalsIgnoreCase("0"))
			whishlist = "1";
		else
			whishlist = "0";

		// rawQuery runs its statement lazily; the getCount call below is what makes the cursor
		// execute it.
		Cursor c = database.rawQuery(
				"update tblNotifyWishListdata SET is_whishlist=? where product_id=?",
				new String[] { whishlist, String.valueOf(product_id) });

		if (c.getCount() > 0) {
			c.moveToFirst();
		}
		c.close();
	}

	/**
	 * Returns the is_whishlist text of the last matching row, or "" when no row matches or the
	 * query fails.
	 */
	private String getIsWishStatus(String productid) {

		String whishlist = "";
		String columns[] = {"_id, product_id,is_whishlist" };
		String selection = "product_id=?";
		String[] selectionArgs = { String.valueOf(productid) };
		Cursor cursor;
		try {
			cursor = database
					.query("tblNotifyWishListdata", columns, selection, selectionArgs, null,
							null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					whishlist = cursor.getString(cursor
							.getColumnIndex("is_whishlist"));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return whishlist;
	}

	public void deleteAll() {
		try {
			database.delete("tblNotifyWishListdata", null, null);
			// Only this table's AUTOINCREMENT counter is reset.
			database.delete("sqlite_sequence", "name=?", new String[] { "tblNotifyWishListdata" });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes only the rows for this product_id, yet still removes the table's sqlite_sequence
	 * entry.
	 */
	public void deleteAll(String productid){
		String whereclasu = "product_id=?";
		String[] whereArgs = { String.valueOf(productid) };
		try {
			database.delete("tblNotifyWishListdata",whereclasu, whereArgs);
			database.delete("sqlite_sequence", "name=?", new String[] { "tblNotifyWishListdata" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
