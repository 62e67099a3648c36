/*
 * Opens db_file2.db at version 1 and creates the address table with an autoincrement id and an
 * untyped addr column; SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the
 * stored version is older, which drops the table. Create failures are only logged.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 收货地址数据库助手类。
 */
public class AddressDbHelper extends SQLiteOpenHelper{
	
	public AddressDbHelper(Context context) {
		super(context, "db_file2.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("test", "TicketAddressHelper onCreate ---");
		try {
			db.execSQL("create table if not exists address(" +
					"id integer primary key autoincrement , " +
					"addr)");
		} catch (Exception e) {
			Log.d("test", "TicketAddressHelper onCreate Exception = "+e);
		}
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("test", "TicketAddressHelper onUpgrade ---");
		db.execSQL("drop table if exists address");
		
	}
}
