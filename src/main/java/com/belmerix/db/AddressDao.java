/*
 * Stores delivery addresses in the address table of db_file2.db as id and addr, passed to and from
 * callers as HashMaps keyed "et_id" and "et_add". One instance is kept, built from the first
 * Context given; each method gets the database from AddressDbHelper and keeps it in database,
 * which close() closes.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收货地址数据库操作类。
 */
 public class AddressDao {
	
	private static AddressDao instance = null;
	private SQLiteDatabase database;
	private AddressDbHelper helper;
	private Context context;
	
	private AddressDao(){
		
	}
	
	private AddressDao(Context con){
		Log.d("test", "TicketAddressOpera ---");
		context = con;
		helper = new AddressDbHelper(context);
		// Runs the create statement on every construction; "if not exists" makes it a no-op once
		// the table exists.
		helper.onCreate(helper.getWritableDatabase());
	}
	
	public static AddressDao getInstance(Context con) {
		if (instance == null) {
			// Not synchronized, so the first call must not race with another thread.
			instance = new AddressDao(con);
		}
		return instance;
	}
	
	/**
	 * Closes the handle from the latest getWritableDb or getReadableDb call, so one of them must
	 * have run first.
	 */
	public void close(){
		database.close();
	}
	
	public boolean deleteAddress(String id){
		
		SQLiteDatabase db = getWritableDb();
		
		db.execSQL("delete from address where id = ?", new String[]{id});

		return false;
	}
	
	public boolean updateAddress(String id,HashMap map){
		
		SQLiteDatabase db = getWritableDb();
		
		// Only addr changes: the map's "et_add" is the new text and id picks the row.
		db.execSQL(
				"update address set addr = ?  where id = ?", 
				new String[]{(String)map.get("et_add"), id});

		return false;
	}
	
	public boolean insertAddress(HashMap map){
		SQLiteDatabase db = getWritableDb();
		
		// The null id lets SQLite assign the next autoincrement key; values bind in column order
		// id, addr.
		db.execSQL(
				"insert into  address values(null , ? )", 
				new String[]
                {
				 (String)map.get("et_add")}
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
	
	public ArrayList getAllAddresses(){
		ArrayList list = new ArrayList();
		
		SQLiteDatabase db = getReadableDb();
		
		Cursor cursor = db.rawQuery("select * from address", null);
		while (cursor.moveToNext()) {
			HashMap map=new HashMap();
			// Column 0 is id and column 1 addr, as the create statement orders them.
			map.put("et_id", cursor.getString(0));
			map.put("et_add", cursor.getString(1));
			list.add(map);
		}

		//释放cursor
		cursor.close();
		
		return list;	
	}
	
}
