/*
 * Holds one row of the DBINFO table. The static select builds an instance from a record by id, and
 * both Update methods write its fields back to the row with the same _id. Deleting by id is
 * disabled by the override.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;

public class DBINFO extends DBTable{
	
	public long     VersionNo;
	public long     VersionData;
	public String	Comment;
	public String	CollectionSet;
	public long	 	LastUpdateID;	
	public String	SoftInfo;
	public long		AdMode;
	public long		AdModul;
	
	public DBINFO()
	{
		super("DBINFO","");		
	}	

	/**
	 * Returns null when no row has the given id. Columns are read by position, so the table's
	 * column order must match the indexes below.
	 */
	public static DBINFO select(long xid) 
	{		
		DBINFO obj=null;
		
		Cursor mCursor = getDBR().query(
				"DBINFO", 	// The table to query
				null,        	// The columns to return
				"_id = ?", 		// The columns for the WHERE clause
				new String[]{ String.valueOf(xid)},        // The values for the WHERE clause
				null,        	// don't group the rows
				null,        	// don't filter by row groups
				null 		// The sort order
		);

		mCursor.moveToFirst();
		if(!mCursor.isAfterLast()) 
		{
			obj = new DBINFO();
			obj.id = mCursor.getLong(0);
			obj.VersionNo = mCursor.getLong(1);
			obj.Comment = mCursor.getString(3);
			obj.CollectionSet = mCursor.getString(4); 
			obj.LastUpdateID = mCursor.getLong(5);
			obj.ATag = mCursor.getString(6);
			obj.SoftInfo = mCursor.getString(7);
			obj.AdMode = mCursor.getLong(8);
			obj.AdModul = mCursor.getLong(9);
			// title shows the software info and subtitle the comment, as both Update methods also
			// keep them.
			obj.title = obj.SoftInfo;
			obj.subtitle = obj.Comment;
			obj.idKey = obj.id;
		}		
		mCursor.close();
		return obj;
	}

	/**
	 * Returns -1 without touching the database, so the info row cannot be removed by id.
	 */
	@Override
	public long delete(long id)
	{
		return -1;
	}

	/**
	 * Sets the five given fields and mirrors them into title and subtitle. It then writes these,
	 * plus the current AdMode and AdModul, to the row whose _id equals id, and returns the number
	 * of rows changed: 0 if there is no such row.
	 */
	public long Update(
			String softInfo,
			String Comment, 
			String colSet,
			long versNo,
			long updId)
		/*		Update all info		*/
	{
		SoftInfo = softInfo;
		this.Comment = Comment;
		this.CollectionSet = colSet;
		this.VersionNo = versNo;
		this.LastUpdateID = updId;
		this.title=softInfo;
		this.subtitle = this.Comment;

		ContentValues cv = new ContentValues();		
		cv.put("VersionNo", this.VersionNo);
		cv.put("Comment", this.Comment);
		cv.put("CollectionSet", this.CollectionSet);
		cv.put("LastUpdateID", this.LastUpdateID);
		cv.put("SoftInfo", this.SoftInfo);
		cv.put("AdMode", this.AdMode);
		cv.put("AdModul", this.AdModul);

		
		long ni =  getDB().update(
				TABLE_NAME,
				cv,
				"_id = ?",
				new String[]{String.valueOf(id)});		
		
		return ni;
	}	
	
	/**
	 * Writes the fields as they stand, so a caller sets VersionNo, AdMode and the others first and
	 * then calls this. VersionData and ATag are not written.
	 */
	public long Update()
		/*		Update all info		*/
	{
		ContentValues cv = new ContentValues();		
		cv.put("VersionNo", this.VersionNo);
		cv.put("Comment", this.Comment);
		cv.put("CollectionSet", this.CollectionSet);
		cv.put("LastUpdateID", this.LastUpdateID);
		cv.put("SoftInfo", this.SoftInfo);
		cv.put("AdMode", this.AdMode);
		cv.put("AdModul", this.AdModul);

		
		long ni =  getDB().update(
				TABLE_NAME,
				cv,
				"_id = ?",
				new String[]{String.valueOf(id)});		
		
		return ni;
	}	
}
