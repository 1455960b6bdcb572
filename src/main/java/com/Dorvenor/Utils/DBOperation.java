/*
 * Stores step records and sleep records in a local SQLite database and reads them back as lists of
 * maps from column name to value. Every public method gets a database from the inner helper, runs
 * one statement, then closes it, so no connection is held between calls. insert first asks
 * queryEqual whether a row with the same time span already exists and drops the new row if so. The
 * query methods pick the sports or sleep column set by comparing the table name with the two
 * constants; any name other than the sports one is read as the sleep table.
 */
package com.Dorvenor.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 对数据库的访问的相关操作
 *
 */
public class DBOperation {
	// 步数表名
	public static final String SPORTS_TABLE_NAME = "sports";
	// 睡眠时间表名
	public static final String SLEEP_TABLE_NAME = "sleep";

    /**
     * File name handed to the helper; both tables live in this one database file.
     */
    private final String DATABASE_NAME = "AndyDBSqlite.db";
    private DBHelper dbHelper;

    /**
     * Only builds the helper with schema version 1; the file and tables are created on the first
     * getWritableDatabase call, which runs onCreate.
     */
    public DBOperation(Context context){
    	// 构造器
        dbHelper = new DBHelper(context, DATABASE_NAME, null, 1);
    }

    /**
     * cv must hold startTime and endTime, and for sports also equipType and calory; a missing one
     * unboxes null and throws NullPointerException, and calory must be stored as a Double or the
     * cast on the sports path fails.
     */
    public void insert(String tableName,ContentValues cv) {
    	// 依次找出插入的时间段在表中是否存在，存在则不插入
    	if (tableName.equals(SPORTS_TABLE_NAME)) {
			int equipType = cv.getAsInteger("equipType");
			long startTime = cv.getAsLong("startTime");
			long endTime = cv.getAsLong("endTime");
			// A sports row counts as existing only if equipType, startTime and endTime all match,
			// e.g. type 1 from 1000 to 2000 is dropped when that exact row is stored, but kept
			// when its end is 2001.
			if (queryEqual(tableName, equipType, startTime, endTime).size() != 0) {
				return;
			}
			Integer strength = cv.getAsInteger("strength");
			Integer speed = cv.getAsInteger("speed");
			// getAsInteger gives null both for an absent key and for one put as null; writing 0
			// keeps the column from holding NULL, matching the DEFAULT 0 in the schema.
			if (strength == null ) {
				cv.put("strength", 0);
			}
			if (speed == null ) {
				cv.put("speed", 0);
			}

    	} else if (tableName.equals(SLEEP_TABLE_NAME)){
			long startTime = cv.getAsLong("startTime");
			long endTime = cv.getAsLong("endTime");
			// The 5 only fills the equipType parameter; queryEqual's sleep branch matches on the
			// two times alone.
			if (queryEqual(tableName, 5, startTime, endTime).size() != 0) {
				return;
			}
		}
        // Opened only after the duplicate check, because queryEqual opens and closes its own
        // connection.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (tableName.equals(SPORTS_TABLE_NAME)) {
			double calory = (Double) cv.get("calory");
			Log.i("calorycalorycalory", calory+"");
		}
        db.insert(tableName, null, cv);
        db.close();
    }

	// tableName 表名 equipType 设备类型 startTime 开始时间 endTime 结束时间
    public List<Map<String,Object>> query(String tableName,int equipType,long startTime,long endTime) {
    	// Returns rows lying wholly inside the window: a row qualifies only if it starts at or
    	// after startTime and ends at or before endTime, e.g. window 100 to 200 keeps 120 to 180
    	// but not 150 to 250. The sports branch also filters on equipType; the sleep branch
    	// ignores it.
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    	if (tableName.equals(SPORTS_TABLE_NAME)) {
			String sql = "select _id,startTime,endTime,count,equipType,calory,strength,speed from "+tableName+" where startTime >= ? and endTime <= ? and equipType = ?";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime),  String.valueOf(equipType)});

			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				// Cursor indexes follow the order of the select list, so the list and these get
				// calls must change together.
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("count", c.getInt(3));
				map.put("equipType", c.getInt(4));
				map.put("calory", c.getDouble(5));
				map.put("strength", c.getInt(6));
				map.put("speed", c.getInt(7));
				list.add(map);
			}
			c.close();
		} else {
			String sql = "select _id,startTime,endTime,sleepType from "+tableName+" where startTime >= ? and endTime <= ?";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime)});
			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("sleepType", c.getInt(3));
				list.add(map);
			}
			c.close();
		}
    	db.close();
    	return list;
    }

	// 睡眠时间只取天的数据
	public List<Map<String,Object>> queryOnedaySleep(int equipType,long startTime,long endTime) {
		String tableName = SLEEP_TABLE_NAME;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		// Only startTime is tested, against the half-open range from startTime up to but excluding
		// endTime, so a sleep that begins inside the day is kept even if it ends after midnight,
		// and a row starting exactly at endTime falls in the next range rather than both.
		String sql = "select _id,startTime,endTime,sleepType from "+tableName+" where startTime >= ? and startTime < ?";
		Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime)});
		while (c.moveToNext()) {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("_id", c.getInt(0));
			map.put("startTime", c.getLong(1));
			map.put("endTime", c.getLong(2));
			map.put("sleepType", c.getInt(3));
			list.add(map);
		}
		c.close();
		db.close();
		return list;
	}

	// 表查询，返回相关信息
	public List<Map<String,Object>> queryCalories(String tableName,long startTime,long endTime) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    	if (tableName.equals(SPORTS_TABLE_NAME)) {
			// Same containment test as query but with no equipType filter, so rows of every device
			// type in the window come back together.
			String sql = "select _id,startTime,endTime,count,equipType,calory,strength,speed from "+tableName+" where startTime >= ? and endTime <= ? ";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime)
			});
			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("count", c.getInt(3));
				map.put("equipType", c.getInt(4));
				map.put("calory", c.getDouble(5));
				map.put("strength", c.getInt(6));
				map.put("speed", c.getInt(7));
				list.add(map);
			}
			c.close();
		} else {
			String sql = "select _id,startTime,endTime,sleepType from "+tableName+" where startTime >= ? and endTime <= ?";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime)});

			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("sleepType", c.getInt(3));
				list.add(map);
			}
			c.close();
		}
    	db.close();
    	return list;
    }

	// 查询历史数据
	public List<Map<String,Object>> queryAll(String tableName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		if (tableName.equals(SPORTS_TABLE_NAME)) {
			// No WHERE clause: every stored row of the table is loaded into memory at once.
			String sql = "select _id,startTime,endTime,count,equipType,calory,strength,speed from "+tableName;
			Cursor c = db.rawQuery(sql, null);

			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("count", c.getInt(3));
				map.put("equipType", c.getInt(4));
				map.put("calory", c.getDouble(5));
				map.put("strength", c.getInt(6));
				map.put("speed", c.getInt(7));
				list.add(map);
			}
			c.close();
		} else {
			String sql = "select _id,startTime,endTime,sleepType from "+tableName;
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("sleepType", c.getInt(3));
				list.add(map);
			}
			c.close();
		}
		db.close();
		Log.i("拿到的历史数据的条数", list.size() +"");
		return list;
	}

	// 返回与给定时间段完全相同的记录
	public List<Map<String,Object>> queryEqual(String tableName,int equipType,long startTime,long endTime) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		if (tableName.equals(SPORTS_TABLE_NAME)) {
			// Exact match on both ends of the span plus equipType. The select list stops at
			// calory, so these maps carry no strength or speed keys.
			String sql = "select _id,startTime,endTime,count,equipType,calory from "+tableName+" where startTime = ? and endTime = ? and equipType = ?";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime),  String.valueOf(equipType)});
			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("count", c.getInt(3));
				map.put("equipType", c.getInt(4));
				map.put("calory", c.getDouble(5));
				list.add(map);
			}
			c.close();
		} else {
			// Sleep rows have no device type, so the equipType argument plays no part here.
			String sql = "select _id,startTime,endTime,sleepType from "+tableName+" where startTime = ? and endTime = ?";
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startTime) , String.valueOf(endTime)});
			while (c.moveToNext()) {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("_id", c.getInt(0));
				map.put("startTime", c.getLong(1));
				map.put("endTime", c.getLong(2));
				map.put("sleepType", c.getInt(3));
				list.add(map);
			}
			c.close();
		}

		db.close();
		return list;
	}

    /**
     * 	负责建表及版本升级
     */
    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs when the database file does not yet exist; the if not exists clause keeps a
         * repeated run from failing on tables already present.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // 创建SQL语句
			Log.i("TAG", "onCreate");
			// By SQLite's affinity rules the type name long gets NUMERIC affinity and double gets
			// REAL. Only calory may be NULL; strength and speed fall back to 0 when not supplied.
			String sql1 = "create table if not exists " + SPORTS_TABLE_NAME + "(_id integer primary key autoincrement,"
					+ "equipType integer not null," + "count integer not null,"
					+ "startTime long not null," + "endTime long not null,"
					+ "strength integer DEFAULT 0,"
					+ "speed integer DEFAULT 0,"
					+ "calory double )";
			String sql2 = "create table if not exists " + SLEEP_TABLE_NAME + "(_id integer primary key autoincrement,"
					+ "startTime long not null," + "endTime long not null,"
					+"sleepType integer not null)";
            db.execSQL(sql1);
			db.execSQL(sql2);
			Log.i("TAG","table create ok!");
        }

        /**
         * Only logs and leaves existing tables as they are; it runs only when a version higher
         * than the stored one is passed to the constructor.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	Log.i("TAG", "onUpgrade");
        }
    }

}
