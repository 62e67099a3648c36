/*
 * Stores contacts in the contact table of db_file1.db as _id, name and tel, passed as HashMaps
 * where "et_name" is the name and "et_id" the phone number. Rows are found by tel, not _id; one
 * lazily built instance is shared, and each call reopens the database through ContactDbHelper.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 联系人数据库操作类。
 */
public class ContactDao {
	
	private static ContactDao instance = null;
	private SQLiteDatabase database;
	private ContactDbHelper helper;
	private Context context;
	
	private ContactDao(){
	
	}
	
	private ContactDao(Context con){
		context = con;
		helper = new ContactDbHelper(context);
	}
	
	public static ContactDao getInstance(Context con) {
		if (instance == null) {
			instance = new ContactDao(con);
		}
		return instance;
	}
	
	public void close(){
		database.close();
	}
	
	
	/**
	 * tel has no unique constraint, so every row with that number is removed.
	 */
	public boolean deleteContact(String tel){
		SQLiteDatabase db = getWritableDb();
		
		db.execSQL("delete from contact where tel = ?", new String[]{tel});

		return false;
	}
	
	public boolean updateContact(String tel, HashMap map){
		
		SQLiteDatabase db = getWritableDb();
		
		// The old tel picks the rows and the map may give a new one: updating "123" with et_id
		// "456" moves those rows to "456", so later lookups need the new number.
		db.execSQL(
				"update contact set name = ? , tel = ?  where tel = ?", 
				new String[]{(String)map.get("et_name"),(String)map.get("et_id"), tel});

		return false;
	}
	
	public boolean insertContact(HashMap map){
		SQLiteDatabase db = getWritableDb();
		
		// Values bind by position to _id, name, tel; the null _id gets an autoincrement key.
		db.execSQL(
				"insert into  contact values(null , ? , ?)", 
				new String[]
                {
				 (String)map.get("et_name"), (String)map.get("et_id")}
		);
		return false;
	}	
	
	public SQLiteDatabase getWritableDb(){
			database = helper.getWritableDatabase();
		return database;
	}
	
	public SQLiteDatabase getReadableDb(){
			database = helper.getReadableDatabase();
		return database;
	}
	
	public ArrayList getAllContacts(){
		ArrayList list = new ArrayList();
		
		SQLiteDatabase db = getReadableDb();
		
		Cursor cursor = db.rawQuery("select * from contact", null);
		while (cursor.moveToNext()) {
			HashMap map=new HashMap();
			// Index 0, the _id, is left out, so results carry no row key and callers act by tel.
			map.put("et_name", cursor.getString(1));
			map.put("et_id", cursor.getString(2));
			list.add(map);
		}

		//释放cursor
		cursor.close();
		
		return list;	
	}
	
}
