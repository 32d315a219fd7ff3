/*
 * Keeps a local SQLite database with three tables: a log of package names with timestamps, a play
 * flag and likes with a status. Callers construct the adapter and call open to get a writable
 * handle, then insert or query. Each insert closes the handle afterwards, and every insert, query
 * or update except fetchTodo first reopens the handle when it is closed. Query methods return live
 * cursors, which the caller reads and closes.
 */
package com.dorvivio.android.font.glad.arabica.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
    /**
     * Column names of tbl_log, used as ContentValues keys, so they must match the spellings in
     * DATABASE_CREATE.
     */
    public static final String rowid = "theid";
	public static final String pkg = "package_name";
	public static final String dateTime = "date_time";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE = "tbl_log";
	private static final String PLAY_TABLE = "tbl_play";
	private static final String LIKE_TABLE = "tbl_like";
	private static final String DATABASE_CREATE =
	    "create table tbl_log(theid integer primary key autoincrement, package_name text not null, date_time text);";
	private static final String CREATE_PLAY_FLAG =
			"create table tbl_play(the_flag text not null, date_time text);";
	private static final String CREATE_LIKE_TABLE =
			"create table tbl_like(theid integer primary key autoincrement, pkgName text not null, serial text, dateTime text, status text);";
    private static final String DATABASE_NAME = "logsdb";
    public static final String the_flag = "the_flag";
    private static final String TAG = "DBAdapter";
    
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    private final Context context; 

    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Creates the tables the first time logsdb is opened; DATABASE_VERSION decides when onUpgrade
     * runs.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) throws SQLException {
        	// An exception here is only printed, so the statements after the failing one do not
        	// run and the open still succeeds.
        	try {
        		db.execSQL(DATABASE_CREATE);
        		db.execSQL(CREATE_PLAY_FLAG);
        		db.execSQL(CREATE_LIKE_TABLE);
        	} catch(Exception e){
        		  e.printStackTrace();
        	}
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
                // Drops the log and play tables and rebuilds them through onCreate, so their rows
                // are lost when the version is raised.
                db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + PLAY_TABLE);
                onCreate(db);
        }
    }    
    
    //---opens the database---
    public DBAdapter open() throws SQLException {
    	// Builds a fresh helper each time; getWritableDatabase creates or upgrades the database
    	// file on first use.
    	DBHelper = new DatabaseHelper(context);
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() {
    	// Avoids closing twice, since each insert method already closes the handle.
    	if(db.isOpen()) {
    		db.close();
    	}
    }
    
    //---insert a log entry into the database---
	public void insertSMS(String the_DateTime, String the_PackageName) {
		ContentValues initialValues = createContentValuesSMS(the_DateTime, the_PackageName);
		try {
			// The handle is closed after every insert, so it has to be reopened before each write.
			if (!db.isOpen()){
	            open();
			}
			db.insert(DATABASE_TABLE, null, initialValues);
			db.close();
		} 
		catch (Exception e) {
		      e.printStackTrace();
		}
	}
	
	//---create and set values in content values---
    private ContentValues createContentValuesSMS(String the_DateTime, String the_PackageName) {
        ContentValues values = new ContentValues();
        values.put(dateTime, the_DateTime);
        values.put(pkg, the_PackageName);
        return values;
    }
    
  //---insert a like into the database---
  	public void insertLike(String pkgName, String serial, String the_DateTime, String status) {
  		ContentValues initialValues = createContentValuesLike(pkgName, serial, the_DateTime, status);
  		try {
  			if (!db.isOpen()){
  	            open();
  			}
  			db.insert(LIKE_TABLE, null, initialValues);
  			db.close();
  		} 
  		catch (Exception e) {
  		      e.printStackTrace();
  		}
  	}
  	
  	//---create and set values in content values---
      private ContentValues createContentValuesLike(String pkgName, String serial, String the_DateTime,  String status) {
          ContentValues values = new ContentValues();
          values.put("pkgName", pkgName);
          values.put("serial", serial);
          values.put("dateTime", the_DateTime);
          values.put("status", status);
          return values;
      }
    
  //---replace the play flag in the database---
  	public void insertPlay(String the_DateTime, String the_flag) {
  		ContentValues initialValues = createContentValuesPlay(the_DateTime, the_flag);
  		try {
  			if (!db.isOpen()){
  	            open();
  			}
  			// Clearing the table first keeps tbl_play at one row: inserting NOTNOW after an
  			// earlier flag leaves only the NOTNOW row.
  			db.execSQL("DELETE FROM TBL_PLAY;");
  			db.insert(PLAY_TABLE, null, initialValues);
  			db.close();
  		} 
  		catch (Exception e) {
  		      e.printStackTrace();
  		}
  	}
  	
  	//---create and set values in content values---
      private ContentValues createContentValuesPlay(String the_DateTime, String flag) {
          ContentValues values = new ContentValues();
          values.put(dateTime, the_DateTime);
          values.put(the_flag, flag);
          return values;
      }
    
    //---retrieves the play flag rows---
    public Cursor fetchFlag() throws SQLException {
    	if (!db.isOpen()){
            open();
		}
    	// Returns every row, which after a successful insertPlay is at most one.
    	Cursor mCursor = db.rawQuery("select * from tbl_PLAY", null);
    	return mCursor;
    }
    
    //---retrieves the date stored with the 'NOTNOW' flag---
    public Cursor fetchPreviousDate() throws SQLException {
    	if (!db.isOpen()){
            open();
		}
    	// Yields the date of the stored NOTNOW row, or an empty cursor when the stored flag is
    	// anything else.
    	String sql = "select date_time from tbl_PLAY where the_flag='NOTNOW' order by the_flag desc limit 1";
    	Cursor mCursor = db.rawQuery(sql, null);
        return mCursor;
    }
    
    //---check if liked---
    public Cursor checkIfLiked(String title) throws SQLException {
    	if (!db.isOpen()){
            open();
		}
    	String sql = "select * from tbl_like where pkgName=?";
    	// The name is bound as a parameter, so quotes in it need no escaping; a non-empty cursor
    	// means a like for it exists.
    	Cursor mCursor = db.rawQuery(sql, new String[]{String.valueOf(title)});
        return mCursor;
    }
    
    public Cursor fetchTodo() throws SQLException {
        // Returns the ten newest likes still marked 'N', highest theid first. It uses db as it is,
        // so the handle must already be open.
        String sql = "select * from " + LIKE_TABLE + " where " + "status ='N' order by theid desc limit 10";
        Cursor mCursor = null;
        try {
        	mCursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCursor;
    }
    
    /**
     * Marks a like as posted by setting its status to 'Y', which drops it from fetchTodo's
     * results, and leaves the handle open.
     */
    public void updatePostedLikes(int id) {
        if (!db.isOpen()){
            open();
        }
        ContentValues cv=new ContentValues();
        cv.put("status","Y");
        // Changes only the row whose theid equals id, and changes none if no row matches.
        db.update(LIKE_TABLE, cv, "theid"+"="+id,null);
    }
    
}
