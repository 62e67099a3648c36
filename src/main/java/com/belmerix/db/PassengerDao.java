/*
 * Stores passengers in the passenger table of db_file.db, each row holding typePassenger, name,
 * typeCard, card and insuranceAccount behind an autoincrement _id. Callers exchange HashMaps keyed
 * per_type, et_name, card_type, et_id and insurance_acount, with et_id mapping to card, the column
 * that update and delete match on. One instance, built from the first Context, reopens the
 * database through PassengerDbHelper on each call.
 */
package com.belmerix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 乘客数据库操作类。
 */
public class PassengerDao {
	
	private static PassengerDao instance = null;
	private SQLiteDatabase database;
	private PassengerDbHelper helper;
	private Context context;
	
	private PassengerDao(){
	
	}
	
	private PassengerDao(Context con){
		context = con;
		helper = new PassengerDbHelper(context);
	}
	
	public static PassengerDao getInstance(Context con) {
		if (instance == null) {
			instance = new PassengerDao(con);
		}
		return instance;
	}
	
	public void close(){
		database.close();
	}
	
	
	/**
	 * card is not unique, so every row sharing the number is deleted.
	 */
	public boolean deletePassenger(String card){
		SQLiteDatabase db = getWritableDb();
		
		db.execSQL("delete from passenger where card = ?", new String[]{card});

		return false;
	}
	
	public boolean updatePassenger(String card, HashMap map){
		
		SQLiteDatabase db = getWritableDb();
		
		// Every column but _id is overwritten from the map; the old card selects the rows, and
		// et_id can change the card itself.
		db.execSQL(
				"update passenger set typePassenger = ? , name = ? , typeCard = ? , card = ? , insuranceAccount = ? where card = ?", 
				new String[]{(String)map.get("per_type"),(String)map.get("et_name"), (String)map.get("card_type"),(String)map.get("et_id"),(String)map.get("insurance_acount"), card});

		return false;
	}
	
	public boolean insertPassenger(HashMap map){
		SQLiteDatabase db = getWritableDb();
		
		// The five values follow the create statement's column order after the null _id, so
		// reordering the table's columns would shift them.
		db.execSQL(
				"insert into passenger values(null , ? , ?, ?, ?, ?)", 
				new String[]
                {
				 (String)map.get("per_type"), (String)map.get("et_name"), (String)map.get("card_type"),(String)map.get("et_id"), (String)map.get("insurance_acount")}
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
	
	public ArrayList getAllPassengers(){
		ArrayList list = new ArrayList();
		
		SQLiteDatabase db = getReadableDb();
		
		Cursor cursor = db.rawQuery("select * from passenger", null);
		while (cursor.moveToNext()) {
			HashMap map=new HashMap();
			// Indexes 1 to 5 follow the create statement; index 0, the _id, is left out.
			map.put("per_type", cursor.getString(1));
			map.put("et_name", cursor.getString(2));
			map.put("card_type", cursor.getString(3));
			map.put("et_id", cursor.getString(4));
			map.put("insurance_acount", cursor.getString(5));
			list.add(map);
		}

		//释放cursor
		cursor.close();
		
		return list;	
	}
	
}
