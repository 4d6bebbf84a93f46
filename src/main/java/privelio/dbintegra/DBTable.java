package privelio.dbintegra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import privelio.db_listview.EntryItem;
import privelio.tradingworldinfo.ABCActivityConfig;
import privelio.tradingworldinfo.ABCTradingWorldInfo;

/**
 * Base for row objects. It holds the table name and _id, and all instances share one database
 * handle through the static helpers.
 */
public class DBTable extends EntryItem implements Serializable
{
	private static final long serialVersionUID = 287652769702078720L;

	// let's have fixed size in bitmap
	
	public static int 		bitmapWIDTH = 100;
	public static int		bitmapHEIGHT = 100;
	public static int       bitmapQUALITY = 5;
	
	public String TABLE_NAME;
	public String ClassName;
	public String abcID;
	public long id;
	public static Context getAppContext() {
		return  ABCTradingWorldInfo.getInstance().getApplicationContext();
	}	

	@Override
	public long getItemId() 
	{
		return id;
	}

	/*
	Getting			DB handlers
	*/
	public static IntegraDBHelper getDbHelper()
	{
			return IntegraDBHelper.getDbHelper();
	}	

	public static SQLiteDatabase getWorkDB()
	{
			return IntegraDBHelper.getDataBase();
	}	
	
	/**
	 * Opens a new handle through the helper when the shared one is null or closed, or when a check
	 * throws.
	 */
	public static SQLiteDatabase getDB()
	{
		SQLiteDatabase dbWRK = getWorkDB();
		
		try
		{
			if (dbWRK !=null)
			{
				if (dbWRK.isReadOnly()) closeDB();
			}
			
			if (dbWRK!=null)
				
				if (dbWRK.isDbLockedByOtherThreads()) closeDB();
			if (dbWRK==null)
			{
				dbWRK = getDbHelper().openDataBase();
			}
			else
				if (!dbWRK.isOpen())
					dbWRK = getDbHelper().openDataBase();
		}
		catch(Exception e)
		{
			closeDB();
			dbWRK = getDbHelper().openDataBase();
		}
		
		return dbWRK;
		
	}
	
	/**
	 * Returns the same handle as getDB; there is no separate read-only connection.
	 */
	public static SQLiteDatabase getDBR()
	{
		return getDB();
	}	
	
	/**
	 * Uses an existing open handle without getDB's checks.
	 */
	public static SQLiteDatabase getDBAny()
	{
		SQLiteDatabase dbWRK = getWorkDB();
		if (dbWRK == null)
			dbWRK = getDBR();
		else if (!dbWRK.isOpen())
				dbWRK = getDBR();
		return dbWRK;
	}
	
	public static void closeDB()
	{
	}	
	
	public DBTable(String tblName, String subTitle)
	{
		super(tblName,subTitle,0);
		this.TABLE_NAME = tblName;
	}		

	/****************************
	 * Convert  Image LINK to STORED ARRAY			*
	 * BITMAP CONVERSION
	 ****************************/
	public static byte[] convertImageLinkToByteArray(String fpath, int px, int py)
	{
		// Stays null when shrinking or compressing throws, for example on an unreadable path.
		byte[] byteArray = null;
		try
		{
			Bitmap bitmap = ABCActivityConfig.ShrinkBitmap(fpath,px,py);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, bitmapQUALITY, stream);
			byteArray = stream.toByteArray();
		}
		catch(Exception e) { 
			byteArray = null;
		}
		return byteArray;
	}

	/****************************
	 * Convert  STORED BITMAP ARRAY	to BITMAP
	 ****************************/	
	public static Bitmap convertByteArrayToBitmap(byte[] photo)
	{
		Bitmap bitmap = null;
		if (photo == null)
		{
			return null;
		}	  	
		ByteArrayInputStream imageStream = new ByteArrayInputStream(photo);
		// decodeStream returns null when the bytes are not an image.
		bitmap = BitmapFactory.decodeStream(imageStream);
		return bitmap;
	}	
	
	/**
	 * An image that cannot be read or shrunk leaves the stored picture as it is and returns -1. On
	 * any exception bmIcon is cleared and ni is returned unchanged, which is -1 if the update never
	 * ran.
	 */
	public long updatePicture(String imageLink)
/*
 * 	We assume that ID is already set up (stored in DB)				
 */
	{
		long ni=-1;
		String imagePath = imageLink;		
		try
		{		
			byte[] pict = convertImageLinkToByteArray(imagePath, bitmapWIDTH, bitmapHEIGHT);
			if (pict == null) return ni;
			ContentValues cv = new ContentValues();
			cv.put("picture", pict);
			ni  = getDB().update(
								this.TABLE_NAME,
					            cv,
					            "_id = ?",
					            new String[]{String.valueOf(this.id)});	
			ByteArrayInputStream imageStream = new ByteArrayInputStream(pict);
			if (this.bmIcon!=null)
			{
			}
			//we encode byte array into bitmap and store
			this.bmIcon = BitmapFactory.decodeStream(imageStream);
			
		}
		catch(Exception e){
			closeDB();
			this.bmIcon = null;
			return ni;
		}
		return ni;	
	}	
	
	public long delete(long id)
	{
		return  getDB().delete(TABLE_NAME, 
				"_id = ?", 
				new String[]{String.valueOf(id)});
	}

	public long delete()
	{
		return  getDB().delete(TABLE_NAME, 
				"_id = ?", 
				new String[]{String.valueOf(this.id)});
	}
	
	/**
	 * Both arrays need at least FieldNum entries. On an exception this returns -1.
	 */
	public long updateInDB(DBTable item, String[] FieldNames, String[] FieldValues, int FieldNum)
	/*	We provide FieldNames, FieldValues
	 *      the first FieldNum pairs are written				 */
	{
		long l;
		try
		{		
			ContentValues cv = new ContentValues();
			for (int i=0; i < FieldNum; i++)
			{
				cv.put(FieldNames[i], FieldValues[i]);			
			}
		    	 l =	getDB().update(
		    		 TABLE_NAME,
		    		 cv,
		     		"_id = ?",
		    		new String[]{String.valueOf(item.id)});
		}
		catch(Exception e)
		{
			l = -1;
		}		
		return l;
	}	
	
	Cursor getAll() 
	{        	
	   Cursor cur   =    getDBR().rawQuery("SELECT * FROM "+TABLE_NAME, new String[]{}); 	
	   return cur;		
	}	
	
	/**
	 * whereCond is appended unchanged, so it must start with WHERE or be empty.
	 */
	Cursor getAllWhere(String whereCond) 
	{  //wherecond: lead with WHERE
		
	   Cursor cur   =    getDBR().rawQuery("SELECT * FROM "+TABLE_NAME+" "+whereCond, new String[]{}); 	
	   return cur;		
	}	
	
	/**
	 * Gives 1 when at least one row matches and 0 otherwise, not a row count.
	 */
	public int getCount(String fieldnm, String value)
	{
        int ncount = 0;
        Cursor mCursor = getDBR().query(
        		this.TABLE_NAME,  // The table to query
                null,       // The columns to return
                fieldnm+" = ?",       // The columns for the WHERE clause
                new String[]{ String.valueOf(value)},       // The values for the WHERE clause
                null,       // don't group the rows
                null,       // don't filter by row groups
                null     // The sort order
        );
        mCursor.moveToFirst();
    	if (!mCursor.isAfterLast()) 
    	{
    		ncount++;
    	}       
        mCursor.close();
        return ncount;
	}
	
	/**
	 * Uses the device time zone. For example, 0 gives 01.01.1970 in UTC.
	 */
	public String getDateAsString(long datelong) 
	{
	    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	    Date date=new Date();
	    date.setTime(datelong);
	    return dateFormat.format(date);
	}
	
	/**
	 * Rewrites one row's primary key. Returns the rows changed, which is 0 when oldId is absent.
	 */
	public static long ChangeItemID(String tblName, long oldId, long newId)
	{
		ContentValues cv = new ContentValues();
		cv.put("_id", newId);
		long ni = getDB().update(tblName, cv, "_id = ?", new String[] { String.valueOf(oldId) });
		return ni;		
	}	
	
}
