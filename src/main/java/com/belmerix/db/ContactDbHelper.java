/*
 * Opens db_file1.db at version 1, creating the contact table with _id, name and tel; create errors
 * are ignored, and an upgrade from an older version drops the table.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 联系人数据库助手类。
 */
public class ContactDbHelper extends SQLiteOpenHelper{
	
	public ContactDbHelper(Context context) {
		super(context, "db_file1.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("create table if not exists contact(" +
					"_id integer primary key autoincrement , " +
					"name, tel)");
		} catch (Exception e) {
		}
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists contact");
		
	}
	
	
	
	
}
