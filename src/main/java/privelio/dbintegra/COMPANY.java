package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Row object for the COMPANY table. selectAll, select and Refresh read columns by index: 0 is _id,
 * 1 company, 2 leaderid, 3 description, 4 comment, and 5 to 8 the image, audio, web and aux links.
 */
public class COMPANY extends DBTable 
{
	public long leaderid;
	
	public String Company;
	public String Description;
	/*	  Notes   */
	public String  Comment;
	public String  ImageLink;	
	public String  AudioLink;	
	public String  WebLink;	
	public String  AuxLink;
	
	public long oldid;

	
	
	/**
	 * tblName is ignored, so the table is always "COMPANY".
	 */
	public COMPANY(String tblName, String subTitle)
	{
		super("COMPANY", subTitle);
	}		

	/* class construktor	 */
	public COMPANY(long aid, long aleaderid, String name, String description, String comment, String imageLink, String audioLink, String webLink, String auxLink)
	{
		super("COMPANY", description);
		this.id = aid;
		this.leaderid = aleaderid;
		this.Company = name;
		this.Description = description;
		this.Comment = comment;
		this.ImageLink = imageLink;
		this.AudioLink = audioLink;
		this.WebLink = webLink;
		this.AuxLink = auxLink;
		// title, subtitle and idKey mirror name, description and id, so the list entry shows the
		// company.
		this.title = name;
		this.subtitle = description;
		this.idKey = aid;
	}				
	
	/* return all company item in array list 	 */
	public ArrayList<COMPANY> selectAll() 
	{
		Cursor mCursor;		
				
        // getDBAny reuses the shared handle when it is open and falls back to getDB otherwise.
        mCursor = getDBAny().query(
                "COMPANY",  // The table to query
                null,       // The columns to return
                null,       // The columns for the WHERE clause
                null,       // The values for the WHERE clause
                null,       // don't group the rows
                null,       // don't filter by row groups
                null     // The sort order
        );
        
        ArrayList<COMPANY> arr = new ArrayList<COMPANY>();
		/* now gathering it */
		mCursor.moveToFirst();
		// On an empty result moveToFirst leaves the cursor after the last row, so an empty table
		// gives an empty list.
		if(!mCursor.isAfterLast()) 
		{
			do 
			{
				long aid = mCursor.getLong(0);
				String Company = mCursor.getString(1);
				long leaderid = mCursor.getLong(2);
				String Description = mCursor.getString(3);
				String Comment = mCursor.getString(4);
				String imageLink = mCursor.getString(5);
				String audioLink = mCursor.getString(6);
				String webLink = mCursor.getString(7);
				String auxLink = mCursor.getString(8);
			
				arr.add(new COMPANY(aid, leaderid,Company,Description, Comment, imageLink, audioLink, webLink, auxLink));
			} 
			while (mCursor.moveToNext());
		}		
		mCursor.close();
		return arr;	
	}		

	/* add new company item in database	 */
	public COMPANY addCompany(String aname, String adescr,String acomment)
	{
		ContentValues newValues = new ContentValues();

		newValues.put("company", aname);
		newValues.put("compdescription", adescr);
		newValues.put("comment", acomment);
		// insert returns the new row id, or -1 on failure. The row is then read back, so columns
		// not set here come back as the database stored them.
		long xid = getDB().insert(this.TABLE_NAME, null, newValues);	

		return select(xid);	
	}	
	
	/* select one company 	 */
	public COMPANY select(long xid) 
	{		
		// Stays null when no row has this id.
		COMPANY item=null;
		
		Cursor mCursor = getDB().query(
				TABLE_NAME, 	// The table to query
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
			long aid = mCursor.getLong(0);
			String Company = mCursor.getString(1);
			long leaderid = mCursor.getLong(2);
			String Description = mCursor.getString(3);
			String Comment = mCursor.getString(4);
			String imageLink = mCursor.getString(5);
			String audioLink = mCursor.getString(6);
			String webLink = mCursor.getString(7);
			String auxLink = mCursor.getString(8);
			item = new COMPANY(aid, leaderid,Company,Description, Comment, imageLink, audioLink, webLink, auxLink);
		}		
		mCursor.close();
		return item;
	}
	
	public COMPANY Refresh(long xid)
/*
 * 	reloads the fields of this item
 *    from the record with the given xid		 */
	{
		Cursor mCursor = getDB().query(
				TABLE_NAME, 	// The table to query
				null,        	// The columns to return
				"_id = ?", 		// The columns for the WHERE clause
				new String[]{ String.valueOf(xid)},        // The values for the WHERE clause
				null,        	// don't group the rows
				null,        	// don't filter by row groups
				null 		// The sort order
		);

		mCursor.moveToFirst();
		// If no row matches, the fields keep their old values, but title, subtitle and idKey are
		// still reset from them below.
		if(!mCursor.isAfterLast()) 
		{
			this.Company = mCursor.getString(1);
			this.leaderid = mCursor.getLong(2);
			this.Description = mCursor.getString(3);
			this.Comment = mCursor.getString(4);
			this.ImageLink = mCursor.getString(5);
			this.AudioLink = mCursor.getString(6);
			this.WebLink = mCursor.getString(7);
			this.AuxLink = mCursor.getString(8);
		}		
		mCursor.close();
		
		this.title = Company;
		this.subtitle = Description;
		// idKey comes from this.id, not xid, so reading another record's data does not change this
		// object's key.
		this.idKey = this.id;
		return this;	
	}	

	
	public long Update(COMPANY item)
	/*	simply update  record wiht data
	 *  	taken from passed item				 */
	{
		// leaderid is not written here; the four-argument Update writes it. Description maps to
		// the CompDescription column.
		ContentValues cv = new ContentValues();
		cv.put("Company", item.Company);
		cv.put("CompDescription", item.Description);
		cv.put("Comment", item.Comment);
		cv.put("ImageLink", item.ImageLink);
		cv.put("AudioLink", item.AudioLink);
		cv.put("WebLink", item.WebLink);
		cv.put("AuxLink", item.AuxLink);
		
	    // Returns the number of rows changed, which is 0 when item.id matches no row.
	    return  getDB().update(
	    		TABLE_NAME,
	    		cv,
	     		"_id = ?",
	    		new String[]{String.valueOf(item.id)});		
	}	
	
	public long Update(String aCompany, String aDescr,String aComment, long aleaderid)
/*	simply update  record wiht data
 *      and reload this item				 */
	{
		ContentValues cv = new ContentValues();
	
		this.Company = aCompany;
		this.Description = aDescr;
		this.Comment = aComment;
		this.leaderid = aleaderid;
		this.title = aCompany;
		this.subtitle = aDescr;

		cv.put("Company", this.Company);
		cv.put("leaderid", this.leaderid);
		cv.put("CompDescription", this.Description);
		cv.put("Comment", this.Comment);
		long ni = getDB().update(
		    		TABLE_NAME,
		    		cv,
		     		"_id = ?",
		    		new String[]{String.valueOf(this.id)});	
		
		// Reload so the fields match what is stored, including the link columns this update does
		// not touch.
		this.Refresh(this.id);
		return ni;
	}			

	/**
	 * Writes only the four link columns of the row with this.id, so this.id must already be set.
	 */
	public long UpdateLink(String imageLink, String audioLink, String webLink, String auxLink)
/*	We know ID
 *  and reload this item after the update
				 */
	{
		ContentValues cv = new ContentValues();		
		cv.put("ImageLink", imageLink);
		cv.put("AudioLink", audioLink);
		cv.put("WebLink", webLink);
		cv.put("AuxLink", auxLink);
		
		long ni =  getDB().update(
				TABLE_NAME,
				cv,
				"_id = ?",
				new String[]{String.valueOf(this.id)});		
		
		this.Refresh(this.id);
		return ni;
	}	

}
