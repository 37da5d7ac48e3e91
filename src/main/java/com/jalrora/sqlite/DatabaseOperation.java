/*
 * Write operations each table class implements, taking its row object as Object.
 */
package com.jalrora.sqlite;

import android.content.ContentValues;

public interface DatabaseOperation {
    public long insert(Object obj);
    public int update(Object obj);
    public int delete(Object obj);
    public ContentValues getContentValues(Object obj);
}
