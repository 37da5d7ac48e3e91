/*
 * Persists product option rows in tblOptions and maps them to and from ProductDataOptionsPojo.
 * getContentValues is the single write mapping used by insert, insertAll and both update
 * overloads; it leaves _id out, so SQLite assigns that key on insert and updates never change it.
 * Reads share one column list and copy each cursor row into a new pojo, differing only in filter
 * and ordering: every row, rows under one parent_option_value_id sorted by sort_order, one option
 * name per parent, or a row by option_value_name. Query failures are printed and turn into empty,
 * "" or null results.
 */
package com.jalrora.sqlite.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrora.data.ProductDataOptionsPojo;
import com.jalrora.sqlite.DatabaseHelper;
import com.jalrora.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class TBOptionsImpl implements DatabaseOperation{
    /**
     * Writable handle obtained in the constructor; if opening throws, the error is printed and the
     * field stays null.
     */
    SQLiteDatabase database;

    public TBOptionsImpl(Context context) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        try {
            this.database = databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long insert(Object object) {
        // Returns the new row's _id, or -1 if SQLite rejected the row.
        return this.database.insert(((ProductDataOptionsPojo) object).TableName(), null,
                getContentValues(object));
    }

    /**
     * Inserts the whole list inside one transaction so the rows are committed together rather than
     * one commit per row; a row SQLite rejects makes insert return -1 and is skipped while the
     * others still commit.
     */
    public void insertAll(ArrayList<ProductDataOptionsPojo> list) {
        this.database.beginTransaction();
        for (ProductDataOptionsPojo ProductDataPojo : list) {
            database.insert(ProductDataPojo.TableName(), null,
                    getContentValues(ProductDataPojo));
        }
        // setTransactionSuccessful marks the work for commit; endTransaction then commits it, and
        // without the first call it would roll back instead.
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
    }

    /**
     * Updates the row whose _id equals the pojo's, rewriting all fourteen mapped columns; returns
     * the number of rows changed, 0 if that _id is absent.
     */
    @Override
    public int update(Object object) {
        return update(object,"_id = ?", new String[]{String.valueOf(((ProductDataOptionsPojo) object).get_id())});
    }

    /**
     * The caller supplies the WHERE text with ? placeholders and matching values, e.g.
     * "parent_option_value_id = ?" with {"12"} rewrites every row under that parent with this
     * pojo's values.
     */
    public int update(Object object,String whereCondition, String[] whereConditionValues) {
        return this.database.update(((ProductDataOptionsPojo) object).TableName(), getContentValues(object), whereCondition,
                whereConditionValues);
    }

    /**
     * Removes rows whose _id matches the pojo's and returns how many were deleted, 0 when none
     * match.
     */
    @Override
    public int delete(Object object) {

        String tableName = ((ProductDataOptionsPojo) object).TableName();

        String KEY_ID = "_id";
        String[] args = { String.valueOf(((ProductDataOptionsPojo) object)
                .get_id()) };
        String whereClause = KEY_ID + " = ?";
        return this.database.delete(tableName, whereClause, args);
    }

    /**
     * Maps every pojo field except _id to its column; the keys must match the tblOptions column
     * names that the read methods look up, where quantity is read back with getInt and the rest as
     * strings.
     */
    @Override
    public ContentValues getContentValues(Object object) {
        ProductDataOptionsPojo tablePojo = (ProductDataOptionsPojo) object;
        ContentValues values = new ContentValues();
        values.put("product_option_id", tablePojo.getProduct_option_id());
        values.put("product_option_value_id", tablePojo.getProduct_option_value_id());
        values.put("parent_option_value_id", tablePojo.getParent_option_value_id());
        values.put("option_value_id", tablePojo.getOption_value_id());
        values.put("option_name", tablePojo.getOption_name());
        values.put("option_value_name", tablePojo.getOption_value_name());
        values.put("price", tablePojo.getPrice());
        values.put("price_prefix",tablePojo.getPrice_prefix());
        values.put("weight", tablePojo.getWeight());
        values.put("weight_prefix", tablePojo.getWeight_prefix());
        values.put("sort_order", tablePojo.getSort_order());
        values.put("is_cart", tablePojo.getIs_cart());
        values.put("image_str", tablePojo.getImage_str());
        values.put("quantity", tablePojo.getQuantity());
        return values;
    }

    /**
     * Returns every tblOptions row in the order SQLite yields them, with no ORDER BY; an empty
     * table or a failed query gives an empty list.
     */
    public List getAllOption(){
        List<ProductDataOptionsPojo> optionsPojoList = new ArrayList<ProductDataOptionsPojo>();
        // A single string holding the whole comma-separated list; SQLite places it after SELECT as
        // written, so it selects all fifteen columns.
        String columns[] = {"_id, product_option_id, product_option_value_id, parent_option_value_id, option_value_id, option_name, option_value_name, price, price_prefix, weight, weight_prefix," +
                "sort_order, is_cart, image_str,quantity" };
        Cursor cursor;
        try {
            cursor = database.query("tblOptions", columns, null, null,
                            null, null, null);
            // getCount guards moveToFirst, since on an empty cursor the do-while would try to read
            // a row that does not exist.
            if (cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    do {
                        ProductDataOptionsPojo optionsPojo = new ProductDataOptionsPojo();
                        // getColumnIndex finds columns by name, so the order of the column list
                        // does not matter here; a name absent from the result gives -1, the get
                        // call throws and the catch ends the loop.
                        optionsPojo.set_id(cursor.getInt(cursor
                                .getColumnIndex("_id")));
                        optionsPojo.setProduct_option_id(cursor.getString(cursor
                                .getColumnIndex("product_option_id")));
                        optionsPojo.setProduct_option_value_id(cursor.getString(cursor
                                .getColumnIndex("product_option_value_id")));
                        optionsPojo.setParent_option_value_id(cursor.getString(cursor
                                .getColumnIndex("parent_option_value_id")));
                        optionsPojo.setOption_value_id(cursor.getString(cursor
                                .getColumnIndex("option_value_id")));
                        optionsPojo.setOption_name(cursor.getString(cursor
                                .getColumnIndex("option_name")));
                        optionsPojo.setOption_value_name(cursor.getString(cursor
                                .getColumnIndex("option_value_name")));
                        optionsPojo.setPrice(cursor.getString(cursor
                                .getColumnIndex("price")));
                        optionsPojo.setPrice_prefix(cursor.getString(cursor
                                .getColumnIndex("price_prefix")));
                        optionsPojo.setWeight(cursor.getString(cursor
                                .getColumnIndex("weight")));
                        optionsPojo.setWeight_prefix(cursor.getString(cursor
                                .getColumnIndex("weight_prefix")));
                        optionsPojo.setSort_order(cursor.getString(cursor
                                .getColumnIndex("sort_order")));
                        optionsPojo.setIs_cart(cursor.getString(cursor
                                .getColumnIndex("is_cart")));
                        optionsPojo.setImage_str(cursor.getString(cursor
                                .getColumnIndex("image_str")));
                        optionsPojo.setQuantity(cursor.getInt(cursor
                                .getColumnIndex("quantity")));

                        optionsPojoList.add(optionsPojo);
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    // Reaching here means a row read failed; pojos already added stay in the list,
                    // so it may be partial.
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Raw List type, but each element added above is a ProductDataOptionsPojo.
        return  optionsPojoList;
    }

    /**
     * Returns the children of one parent option value sorted by sort_order ascending, or an empty
     * list when none match or the query fails.
     */
    public List getOptionByParentID(String parentOptionValueID){
        List<ProductDataOptionsPojo> optionsList = new ArrayList<ProductDataOptionsPojo>();
        // Reassigned for each row, and each iteration adds a fresh object, so the list entries are
        // distinct.
        ProductDataOptionsPojo optionsPojo = null;
        String selection = "parent_option_value_id=?";
        // String.valueOf turns a null ID into the text "null", which is then matched literally.
        String[] selectionArgs = { String.valueOf(parentOptionValueID) };
        String columns[] = {"_id, product_option_id, product_option_value_id, parent_option_value_id, option_value_id, option_name, option_value_name, price, price_prefix, weight, weight_prefix," +
                "sort_order, is_cart, image_str,quantity" };
        Cursor cursor;
        try {
            cursor = database
                    .query("tblOptions", columns, selection, selectionArgs, null,
                            null, "sort_order ASC");
            if (cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    do {
                        optionsPojo = new ProductDataOptionsPojo();
                        optionsPojo.set_id(cursor.getInt(cursor
                                .getColumnIndex("_id")));
                        optionsPojo.setProduct_option_id(cursor.getString(cursor
                                .getColumnIndex("product_option_id")));
                        optionsPojo.setProduct_option_value_id(cursor.getString(cursor
                                .getColumnIndex("product_option_value_id")));
                        optionsPojo.setParent_option_value_id(cursor.getString(cursor
                                .getColumnIndex("parent_option_value_id")));
                        optionsPojo.setOption_value_id(cursor.getString(cursor
                                .getColumnIndex("option_value_id")));
                        optionsPojo.setOption_name(cursor.getString(cursor
                                .getColumnIndex("option_name")));
                        optionsPojo.setOption_value_name(cursor.getString(cursor
                                .getColumnIndex("option_value_name")));
                        optionsPojo.setPrice(cursor.getString(cursor
                                .getColumnIndex("price")));
                        optionsPojo.setPrice_prefix(cursor.getString(cursor
                                .getColumnIndex("price_prefix")));
                        optionsPojo.setWeight(cursor.getString(cursor
                                .getColumnIndex("weight")));
                        optionsPojo.setWeight_prefix(cursor.getString(cursor
                                .getColumnIndex("weight_prefix")));
                        optionsPojo.setSort_order(cursor.getString(cursor
                                .getColumnIndex("sort_order")));
                        optionsPojo.setIs_cart(cursor.getString(cursor
                                .getColumnIndex("is_cart")));
                        optionsPojo.setImage_str(cursor.getString(cursor
                                .getColumnIndex("image_str")));
                        optionsPojo.setQuantity(cursor.getInt(cursor
                                .getColumnIndex("quantity")));

                        optionsList.add(optionsPojo);
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return optionsList;
    }

    /**
     * Returns one option_name for the parent, or "" when nothing matches. GROUP BY option_name
     * collapses the rows to one per distinct name and the loop keeps the last, so if a parent had
     * rows named "Color" and "Size", only the name of the group SQLite returns last is kept.
     */
    public String getOptionNameByParentID(String parentOptionValueID){
        String optionName= "";
        String selection = "parent_option_value_id=?";
        String[] selectionArgs = { String.valueOf(parentOptionValueID) };
        String columns[] = { "_id, product_option_id, product_option_value_id, parent_option_value_id, option_value_id, option_name, option_value_name, price, price_prefix, weight, weight_prefix, " +
                "sort_order,is_cart, image_str,quantity"};
        Cursor cursor;
        try {
            cursor = database
                    .query("tblOptions", columns, selection, selectionArgs, "option_name",
                            null, null);
            if (cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    do {
                        optionName = cursor.getString(cursor
                                .getColumnIndex("option_name"));

                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return optionName;
    }

    /**
     * Looks up rows by option_value_name and returns the last one read, or null when none match or
     * the query fails; when the same name appears under several parents, earlier matches are
     * overwritten.
     */
    public ProductDataOptionsPojo getOptionByValueName(String optionValueName){
        ProductDataOptionsPojo result = null;
        String selection = "option_value_name=?";
        // As with the parent ID above, a null name is sent as the text "null".
        String[] selectionArgs = { String.valueOf(optionValueName) };
        String columns[] = {"_id, product_option_id, product_option_value_id, parent_option_value_id, option_value_id, option_name, option_value_name, price, price_prefix, weight, weight_prefix," +
                "sort_order, is_cart, image_str,quantity" };
        Cursor cursor;
        try {
            cursor = database
                    .query("tblOptions", columns, selection, selectionArgs, null, null,
                            null);
            if (cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    do {
                            ProductDataOptionsPojo optionsPojo = new ProductDataOptionsPojo();
                            optionsPojo.set_id(cursor.getInt(cursor
                                    .getColumnIndex("_id")));
                            optionsPojo.setProduct_option_id(cursor.getString(cursor
                                    .getColumnIndex("product_option_id")));
                            optionsPojo.setProduct_option_value_id(cursor.getString(cursor
                                    .getColumnIndex("product_option_value_id")));
                            optionsPojo.setParent_option_value_id(cursor.getString(cursor
                                    .getColumnIndex("parent_option_value_id")));
                            optionsPojo.setOption_value_id(cursor.getString(cursor
                                    .getColumnIndex("option_value_id")));
                            optionsPojo.setOption_name(cursor.getString(cursor
                                    .getColumnIndex("option_name")));
                            optionsPojo.setOption_value_name(cursor.getString(cursor
                                    .getColumnIndex("option_value_name")));
                            optionsPojo.setPrice(cursor.getString(cursor
                                    .getColumnIndex("price")));
                            optionsPojo.setPrice_prefix(cursor.getString(cursor
                                    .getColumnIndex("price_prefix")));
                            optionsPojo.setWeight(cursor.getString(cursor
                                    .getColumnIndex("weight")));
                            optionsPojo.setWeight_prefix(cursor.getString(cursor
                                    .getColumnIndex("weight_prefix")));
                            optionsPojo.setSort_order(cursor.getString(cursor
                                    .getColumnIndex("sort_order")));
                            optionsPojo.setIs_cart(cursor.getString(cursor
                                    .getColumnIndex("is_cart")));
                            optionsPojo.setImage_str(cursor.getString(cursor
                                    .getColumnIndex("image_str")));
                            optionsPojo.setQuantity(cursor.getInt(cursor
                                    .getColumnIndex("quantity")));
                            // only a fully read row becomes the result
                            result = optionsPojo;
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empties tblOptions and resets its own AUTOINCREMENT counter in sqlite_sequence.
     */
    public void deleteAll(){
        // Errors from either delete are printed, not thrown, so callers get no result telling
        // whether the table was cleared.
        try {
            database.delete("tblOptions", null, null);
            database.delete("sqlite_sequence", "name=?", new String[]{"tblOptions"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
