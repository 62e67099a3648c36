/*
 * Opens db_file.db at version 1 and creates the passenger table whose column order PassengerDao's
 * positional insert and reads depend on; create errors are ignored and an upgrade drops the table.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 乘客数据库助手类。
 */
public class PassengerDbHelper extends SQLiteOpenHelper{
	
	public PassengerDbHelper(Context context) {
		super(context, "db_file.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("create table if not exists passenger(" +
					"_id integer primary key autoincrement , " +
					"typePassenger, name, typeCard, card, insuranceAccount)");
		} catch (Exception e) {
		}
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists passenger");
		
	}
	
	
	
	
}
