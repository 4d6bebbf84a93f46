/*
 * Maps rows of the DOCLINK SQLite table to in-memory link objects attached to a document, and
 * back. Links are either plain file or web links (set id 0) or items of a numbered set that also
 * carry a number, price and sign. Every reader builds each object from a blank shell by reading
 * cursor columns by position, so they all depend on the table's physical column order. Inserts are
 * static and return the new row id. Updates are instance methods that write the object's current
 * fields back by `_id`. A last-loaded stamp written by `UpdateDateTimeLoading` drives
 * `selectLastLoadedLink`.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Calendar;

import privelio.abcbase.WeakList;
import privelio.db_listview.ABCDBList;

/**
 * One object per DOCLINK row; `id`, `title`, `subtitle`, `FileType`, `FileLink`, `UriLink` and the
 * other unqualified fields assigned below come from `DBTable`.
 */
public class DOCLINK extends DBTable {
	public long docId = 0;
	/**
	 * Zero marks an ordinary link; the no-set-id selectors return only rows whose setid is 0.
	 */
	public long LinkSetId = 0;
	public String LinkTAG;
	
	public String Name;
	public String Description;
	public String Comment;
	
	/**
	 * Set-item data, stored in the Number, Price and Sign columns; only the set-item `addLink` and
	 * the eight-argument `Update` write them.
	 */
	double Number;
	double Price;
	long Sign;
	
	double Value1;
	double Value2;
	
	/**
	 * Read from and written to the OverviewModeOn column. `UpdateDateTimeLoading` overwrites it
	 * with a millisecond timestamp, so it holds either a flag or a time.
	 */
	long OverviewOn = 1;
	long ReklamaOn = 1;
	
	/**
	 * Builds a plain link outside any set; star level, tag and the set-item numbers keep their
	 * defaults.
	 */
	public DOCLINK(long aid,long docid, String name,
			String descr,String type, String flink, String ulink) {
		super("DOCLINK", descr);
		id = aid;
		docId = docid;
		Name = name;
		Description = descr;
		FileType = type;
		FileLink = flink;
		UriLink = ulink;
		LinkSetId = 0;
		title = name;
		subtitle = descr;
		idKey = aid;
	}
	
	/**
	 * Full constructor; the tag is stored both in `LinkTAG` and in the inherited `ATag`.
	 */
	public DOCLINK(long aid,long docid, long setid, String name,
			String descr,String type, String flink, String ulink,
			float starlevel,String tag,double num, double price,long sign,double v1, double v2) {
		super("DOCLINK", descr);
		id = aid;
		docId = docid;
		LinkSetId = setid;
		Name = name;
		Description = descr;
		FileType = type;
		FileLink = flink;
		UriLink = ulink;
		StarLevel = starlevel;
		Number = num;
		Price = price;
		Sign = sign;
		Value1 = v1;
		Value2 = v2;
		LinkTAG = tag;
		this.ATag = tag;
		title = name;
		subtitle = descr;
		idKey = aid;
	}
	
	/**
	 * Blank shell used by every reader before it copies cursor columns in; both arguments are
	 * ignored.
	 */
	public DOCLINK(String tblName, String descr) {
		super("DOCLINK", descr);
	}
	
	public String getMimeType() {
		String mType;
		if (this.FileType.contains("image")) mType = "image/*";
		else if (this.FileType.contains("text")) mType = "text/plain";
		else mType = this.FileType+"/*";
		return mType;
	}
	
	/**
	 * Returns an empty string unless `FileLink` is longer than five characters.
	 */
	public String getLinkUrl() {
		String url = "";
		if (FileLink.length()>5) {
			// Anything starting with "http", including https, is returned unchanged.
			if (FileLink.startsWith("http")) {url = FileLink;}
			else if (!FileLink.startsWith("file")) {
				url = "file:///" + FileLink;
			}
			else {
				url = FileLink;
			}
		}
		
		return url;
	}
	
	/**
	 * Web links resolve through `getLinkUrl` from `FileLink`; every other type returns the stored
	 * `UriLink` untouched.
	 */
	public String getLinkURI() {
		if (FileType.contains("web")) return getLinkUrl();
		return UriLink;
		
	}

	/**
	 * Returns the ordinary links (setid 0) of one document. The list is empty when there are none.
	 */
	public static ABCDBList<DOCLINK> selectAll(long docid) {

		// A null projection returns all columns in table order, which the positional getters below
		// rely on. Rows are sorted by set, then link type, then name.
		Cursor mCursor = getDBR().query("DOCLINK", null,
			    "docid = ? and setid = 0", new String[] { String.valueOf(docid) },
			    null, null, "setid, LinkType, Name");

		ABCDBList<DOCLINK> arr = new ABCDBList<DOCLINK>();
		mCursor.moveToFirst();
		DOCLINK dlink;
		// `moveToFirst` on an empty result leaves the cursor after the last row, so this check
		// skips the loop instead of reading a missing row.
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				// Column 10 is not read. Column 11 is passed to `updateIconByIDX` rather than
				// stored directly.
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				arr.add(dlink);
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		// The database is closed after each read, so every call reopens it through `getDBR`.
		closeDB();

		return arr;
	}

	/**
	 * Same query and mapping as `selectAll(docid)`, but the result goes into a `WeakList`.
	 */
	public static WeakList<DOCLINK> selectAll_WR(long docid) {

		Cursor mCursor = getDBR().query("DOCLINK", null,
			    "docid = ? and setid = 0", new String[] { String.valueOf(docid) },
			    null, null, "setid, LinkType, Name");

		WeakList<DOCLINK> arr = new WeakList<DOCLINK>();
		mCursor.moveToFirst();
		DOCLINK dlink;
		int count = 0;
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				// Inserting at the running count appends, so the list keeps the query's sort
				// order.
				arr.add(count,dlink);
				count++;
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		closeDB();

		return arr;
	}
	//----------------- select all with setID -------------------------------------------------------
	public static ABCDBList<DOCLINK> selectAll(long docid, long linkSetId) {

		// Returns only the items of one set of the document, in the same order as the other
		// readers.
		Cursor mCursor = getDBR().query("DOCLINK", null,
			    "docid = ? and setid = ?", new String[] { String.valueOf(docid),String.valueOf(linkSetId)},
			    null, null, "setid, LinkType, Name");

		ABCDBList<DOCLINK> arr = new ABCDBList<DOCLINK>();
		mCursor.moveToFirst();
		DOCLINK dlink;
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				arr.add(dlink);
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		closeDB();

		return arr;
	}
	
	/**
	 * `WeakList` counterpart of `selectAll(docid, linkSetId)`, filled in the same appended order.
	 */
	public static WeakList<DOCLINK> selectAll_WR(long docid, long linkSetId) {

		Cursor mCursor = getDBR().query("DOCLINK", null,
			    "docid = ? and setid = ?", new String[] { String.valueOf(docid),String.valueOf(linkSetId)},
			    null, null, "setid, LinkType, Name");

		WeakList<DOCLINK> arr = new WeakList<DOCLINK>();
		int count = 0;
		mCursor.moveToFirst();
		DOCLINK dlink;
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				arr.add(count,dlink);
				count++;
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		closeDB();

		return arr;
	}
	//----------------- select starred docs ------------------------------------
	public static ABCDBList<DOCLINK> selectStarred(long docid, float starLevel) {

        // The cast truncates toward zero, so "StarLevel > strLev" admits more than whole levels.
        // For example, starLevel 4.0 gives 3, so a link rated 3.5 is also returned; 4.5 also gives
        // 3.
        int strLev = (int)(starLevel - 1);
		// There is no setid filter here, so set items whose star level qualifies are returned
		// alongside ordinary links.
		Cursor mCursor = getDBR().query("DOCLINK", null,
		    "docid = ? and StarLevel > ?", new String[] { String.valueOf(docid),String.valueOf(strLev)},
		    null, null, "setid, LinkType, Name");

		ABCDBList<DOCLINK> arr = new ABCDBList<DOCLINK>();
		mCursor.moveToFirst();
		DOCLINK dlink;
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				arr.add(dlink);
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		closeDB();

		return arr;
	}

    public static WeakList<DOCLINK> selectStarred_WR(long docid, float starLevel) {

        // Same threshold arithmetic as `selectStarred`; for example, starLevel 2.0 selects
        // StarLevel > 1.
        int strLev = (int)(starLevel - 1);
        Cursor mCursor = getDBR().query("DOCLINK", null,
                "docid = ? and StarLevel > ?", new String[] { String.valueOf(docid),String.valueOf(strLev)},
                null, null, "setid, LinkType, Name");

        WeakList<DOCLINK> arr = new WeakList<DOCLINK>();
        int count = 0;
        mCursor.moveToFirst();
        DOCLINK dlink;
        if (!mCursor.isAfterLast()) {
            do {

                dlink = new DOCLINK("", "");
                dlink.id = mCursor.getLong(0);
                dlink.idKey = dlink.id;
                dlink.docId = mCursor.getLong(1);
                dlink.LinkSetId = mCursor.getLong(2);
                dlink.Name = mCursor.getString(3);
                dlink.title = dlink.Name;
                dlink.Description = mCursor.getString(4);
                dlink.subtitle = dlink.Description;
                dlink.ClassName = mCursor.getString(5);
                dlink.FileType = mCursor.getString(6);
                dlink.FileLink = mCursor.getString(7);
                dlink.UriLink = mCursor.getString(8);
                dlink.StarLevel = mCursor.getFloat(9);
                dlink.updateIconByIDX(mCursor.getLong(11));
                dlink.IsLocal = mCursor.getLong(12);
                dlink.LinkTAG = mCursor.getString(13);
                dlink.ReklamaOn = mCursor.getLong(14);
                dlink.OverviewOn = mCursor.getLong(15);
                dlink.abcID = mCursor.getString(16);
                dlink.Number = mCursor.getDouble(17);
                dlink.Price = mCursor.getDouble(18);
                dlink.Sign = mCursor.getLong(19);
                dlink.Value1 = mCursor.getDouble(20);
                dlink.Value2 = mCursor.getDouble(21);
                dlink.Photo = mCursor.getBlob(22);
                dlink.ImageLink = mCursor.getString(23);
                dlink.Comment = mCursor.getString(24);

                arr.add(count,dlink);
                count++;
            } while (mCursor.moveToNext());

        }
        mCursor.close();
        closeDB();

        return arr;
    }

	//----------------- add new -----------------------------------------------
	
	public static long addLinkNoSuffix(long docId, String aName,
			String aDescr,String ftype, String flink,String ulink, float starLevel, int iconIDX) {
		int num = 0;

		// The document id is concatenated into the SQL, while the link type is bound as an
		// argument.
		String strQ = "select count(_id) from " + "DOCLINK" + " where docid = " + String.valueOf(docId)
				+ " AND LinkType = ?";
		Cursor mCursor = getDB().rawQuery(strQ, new String[] { ftype });
		long l = -1;
		try {
			mCursor.moveToFirst();
			if (!mCursor.isAfterLast())
				num = mCursor.getInt(0)+1;
			// The count cursor is closed before the insert reuses the database.
			mCursor.close();
			
			ContentValues newValues = new ContentValues();
			newValues.put("docid", docId);
			newValues.put("Name", aName);
			newValues.put("Description", aDescr);
			newValues.put("LinkType", ftype);
			newValues.put("LinkFilePath", flink);
			newValues.put("LinkUriPath", ulink);
			newValues.put("StarLevel",starLevel);
			
			// The icon column is written only for a positive index, so 0 or a negative value
			// leaves the table default.
			if (iconIDX > 0) newValues.put("ResourceIconId", iconIDX);
			// Web types are marked non-local; other types leave IsLocal to the table default.
			if (ftype.contains("web")) newValues.put("IsLocal", 0);
			
			// Returns -1 when the insert fails or when any step inside the try throws, because the
			// catch block discards the exception.
			l = getDB().insert("DOCLINK", null, newValues);
		} catch (Exception e) {
		}
		return l;
	}
	
	
	
	public static long addLink(long docId, String aName,
			String aDescr,String ftype, String flink,String ulink, int iconIDX) {
		int num = 0;

		// Counts the document's existing links of the same type to build a numeric suffix for the
		// name.
		String strQ = "select count(_id) from " + "DOCLINK" + " where docid = " + String.valueOf(docId)
				+ " AND LinkType = ?";
		Cursor mCursor = getDB().rawQuery(strQ, new String[] { ftype });
		long l = -1;
		try {
			mCursor.moveToFirst();
			// `num` is the existing count plus one, so the first link of a type gets suffix 1.
			if (!mCursor.isAfterLast())
				num = mCursor.getInt(0)+1;
			mCursor.close();
			
			// Pads to three digits: 7 gives "_007", 42 gives "_042", 123 gives "_123". For
			// example, "Photo" with two earlier links of the same type is stored as "Photo_003".
			String ss = "";
			if (num < 10) {ss = "_00"+String.valueOf(num);}
			else if (num <100) {ss = "_0"+String.valueOf(num);}
			else ss = "_"+String.valueOf(num);
			
			String s = aName + ss;
			
			ContentValues newValues = new ContentValues();
			newValues.put("docid", docId);
			newValues.put("Name", s);
			newValues.put("Description", aDescr);
			newValues.put("LinkType", ftype);
			newValues.put("LinkFilePath", flink);
			newValues.put("LinkUriPath", ulink);
			
			if (iconIDX > 0) newValues.put("ResourceIconId", iconIDX);
			if (ftype.contains("web")) newValues.put("IsLocal", 0);
			
			l = getDB().insert("DOCLINK", null, newValues);
		} catch (Exception e) {
		}
		return l;
	}

	/**
	 * Inserts a web link with every flag given explicitly; the link type is always "web".
	 */
	public static long addLink(long docId, String aName,
			String aDescr, String flink,String ulink, String abcid, long local, long OverviewOn, long reklOn, long iconIDX) {
		
		long l = -1;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("docid", docId);
			newValues.put("Name", aName);
			newValues.put("Description", aDescr);
			newValues.put("LinkType", "web");
			newValues.put("LinkFilePath", flink);
			newValues.put("LinkUriPath", ulink);
			newValues.put("abcID", abcid);
			newValues.put("IsLocal", local);
			newValues.put("OverviewModeOn", OverviewOn);
			newValues.put("ReklamaOn", reklOn);
			if (iconIDX > 0) newValues.put("ResourceIconId", iconIDX);
			// A local web link is stored with star level 5, so `selectStarred` with any level up
			// to 5 finds it.
			if (local==1) newValues.put("StarLevel", 5);
			l = getDB().insert("DOCLINK", null, newValues);
		} catch (Exception e) {
		}
		return l;
	}
	
	/**
	 * Adds an item to a set. The suffix counts the items already in that set of this document, not
	 * links of a type, and no link type is stored.
	 */
	public static long addLink(long docId,long setId, String aName,
			String aDescr, double number, double price, long sign) {
		int num = 0;

		// Both ids are concatenated into the SQL, so no selection arguments are passed.
		String strQ = "select count(_id) from " + "DOCLINK" + " where docid = " + String.valueOf(docId)
				+ " AND setid = " + String.valueOf(setId);
		Cursor mCursor = getDB().rawQuery(strQ, null);
		long l = -1;
		try {
			mCursor.moveToFirst();
			if (!mCursor.isAfterLast())
				num = mCursor.getInt(0)+1;
			mCursor.close();
			
			String ss = "";
			if (num < 10) {ss = "_00"+String.valueOf(num);}
			else if (num <100) {ss = "_0"+String.valueOf(num);}
			else ss = "_"+String.valueOf(num);
			
			String s = aName + ss;
					
			ContentValues newValues = new ContentValues();
			newValues.put("docid", docId);
			newValues.put("setid", setId);
			newValues.put("Name", s);
			newValues.put("Description", aDescr);
			newValues.put("Number", number);
			newValues.put("Price", price);
			newValues.put("Sign", sign);
			l = getDB().insert("DOCLINK", null, newValues);
		} catch (Exception e) {
		}
		return l;
	}
	
	//------------------ select one ------------------------------------------
	
	public static DOCLINK select(long xid) {
		// Looks up one row by primary key and returns null when no row has that id.
		DOCLINK dlink = null;
		// Unlike the list readers, this reads through `getDB` rather than `getDBR`, then closes
		// the database the same way.
		Cursor mCursor = getDB().query("DOCLINK", null, "_id = ?",
				new String[] { String.valueOf(xid) }, null, null, null);

		mCursor.moveToFirst();
		if (!mCursor.isAfterLast()) {
			dlink = new DOCLINK("", "");
			dlink.id = mCursor.getLong(0);
			dlink.idKey = dlink.id;
			dlink.docId = mCursor.getLong(1);
			dlink.LinkSetId = mCursor.getLong(2);
			dlink.Name = mCursor.getString(3);
			dlink.title = dlink.Name;
			dlink.Description = mCursor.getString(4);
			dlink.subtitle = dlink.Description;
			dlink.ClassName = mCursor.getString(5);
			dlink.FileType = mCursor.getString(6);
			dlink.FileLink = mCursor.getString(7);
			dlink.UriLink = mCursor.getString(8);
			dlink.StarLevel = mCursor.getFloat(9);
			dlink.updateIconByIDX(mCursor.getLong(11));
			dlink.IsLocal = mCursor.getLong(12);
			dlink.LinkTAG = mCursor.getString(13);
			dlink.ReklamaOn = mCursor.getLong(14);
			dlink.OverviewOn = mCursor.getLong(15);
			dlink.abcID = mCursor.getString(16);
			dlink.Number = mCursor.getDouble(17);
			dlink.Price = mCursor.getDouble(18);
			dlink.Sign = mCursor.getLong(19);
			dlink.Value1 = mCursor.getDouble(20);
			dlink.Value2 = mCursor.getDouble(21);
			dlink.Photo = mCursor.getBlob(22);
			dlink.ImageLink = mCursor.getString(23);
			dlink.Comment = mCursor.getString(24);
		}
		mCursor.close();
		closeDB();
		return dlink;
	}

	// ----------------- update -----------------------------------------------

	public long Update() {
		// Keeps the list display text in step with the name and description being saved.
		this.title = this.Name;
		this.subtitle = this.Description;
		String where = "_id = ?";
		long ni = -1;
		// Number, Price, Sign, setid, ReklamaOn, abcID and Comment are not written here, so
		// changes to those fields are not saved by this method.
		ContentValues cv = new ContentValues();
		cv.put("Name", Name);
		cv.put("Description", Description);
		cv.put("LinkType", FileType);
		cv.put("LinkFilePath", FileLink);
		cv.put("LinkUriPath", UriLink);
		cv.put("StarLevel",StarLevel);
		cv.put("IsLocal",IsLocal);
		cv.put("Tag",LinkTAG);
		cv.put("ImageLink",ImageLink);
		
		cv.put("ResourceIconId", ResourceIconIDX);
		cv.put("OverviewModeOn",OverviewOn);

		// Returns the number of rows updated; 0 means no row has this `id`. The database is not
		// closed afterwards.
		ni = getDB().update(TABLE_NAME, cv, where, new String[] { String.valueOf(id) });

		return ni;
	}
	
	/**
	 * Copies the arguments into the fields first, then writes the same column set as `Update()`.
	 */
	public long Update(String aName, String aDescr,String ftype, String fLink, String uLink) {

		this.Name = aName;
		this.Description = aDescr;
		this.FileType = ftype;
		this.FileLink = fLink;
		this.UriLink = uLink;
		
		this.title = aName;
		this.subtitle = aDescr;
		String where = "_id = ?";
		long ni = -1;
		ContentValues cv = new ContentValues();
		cv.put("Name", Name);
		cv.put("Description", Description);
		cv.put("LinkType", FileType);
		cv.put("LinkFilePath", FileLink);
		cv.put("LinkUriPath", UriLink);
		cv.put("StarLevel",StarLevel);
		cv.put("IsLocal",IsLocal);
		cv.put("Tag",LinkTAG);
		cv.put("ImageLink",ImageLink);
		
		cv.put("ResourceIconId", ResourceIconIDX);
		cv.put("OverviewModeOn",OverviewOn);

		ni = getDB().update(TABLE_NAME, cv, where, new String[] { String.valueOf(id) });

		return ni;
	}
		
		/**
		 * Set-item form: it also writes Number, Price and Sign, but unlike the other instance
		 * updates it does not write ImageLink or ResourceIconId.
		 */
		public long Update(String aName, String aDescr,String ftype, String fLink, String uLink,
				double number, double price,long sign) {

			this.Name = aName;
			this.Description = aDescr;
			this.FileType = ftype;
			this.FileLink = fLink;
			this.UriLink = uLink;
			this.Number = number;
			this.Price = price;
			this.Sign = sign;
		
			this.title = aName;
			this.subtitle = aDescr;
			String where = "_id = ?";
			long ni = -1;
			ContentValues cv = new ContentValues();
			cv.put("Name", Name);
			cv.put("Description", Description);
			cv.put("LinkType", FileType);
			cv.put("LinkFilePath", FileLink);
			cv.put("LinkUriPath", UriLink);
			
			cv.put("Number", Number);
			cv.put("Price", Price);
			cv.put("Sign", Sign);
			
			cv.put("StarLevel",StarLevel);
			cv.put("IsLocal",IsLocal);
			cv.put("Tag",LinkTAG);
			cv.put("OverviewModeOn",OverviewOn);
			
			ni = getDB().update(TABLE_NAME, cv, where, new String[] { String.valueOf(id) });

			return ni;
		}
	
			
	
		//-------------------- update local file link -------------------------------------------------------------
		public static long Update(long linkId, String url) {

			// Points both the file path and the URI at the same value. This is the only update
			// that needs no loaded object.
			ContentValues cv = new ContentValues();
			cv.put("LinkFilePath", url);
			cv.put("LinkUriPath", url);

			long ni = getDB().update("DOCLINK", cv, "_id = ?", new String[] { String.valueOf(linkId) });

			return ni;
		}
		

	// -----------------delete all -----------------------------------------------
	public static long deleteAllDocLinks(long docid) {
		long ni = -1;
		// Removes every link of the document, set items included, and returns the number of rows
		// deleted.
		ni = getDB().delete("DOCLINK", "docid = ?", new String[] { String.valueOf(docid) });
		return ni;
	}

//----------------------------------------------------------------------------------------------------------	
	public void UpdateDateTimeLoading()
	{
		// Stores the current epoch milliseconds in the OverviewModeOn column through `Update()`,
		// which `selectLastLoadedLink` sorts on.
		this.OverviewOn = Calendar.getInstance().getTimeInMillis();
		this.Update();
	}
	
	/**
	 * Returns up to `nlast` links across all documents, newest stamp first. Rows still holding a
	 * small flag value sort after any stamped row.
	 */
	public static ABCDBList<DOCLINK> selectLastLoadedLink(long nlast){
		
		ABCDBList<DOCLINK> arr = new ABCDBList<DOCLINK>();
		
		// `nlast` is concatenated into LIMIT; 0 yields an empty list, and in SQLite a negative
		// limit means no limit. DISTINCT has no effect because `_id` already makes each row
		// unique.
		String strQ = "SELECT DISTINCT *  FROM DOCLINK ORDER BY OverviewModeOn DESC LIMIT "+String.valueOf(nlast);
				
		Cursor mCursor = DBTable.getDB().rawQuery(strQ, null);

		// The same positional column mapping as the other readers, so a schema change must be
		// applied to all of them together.
		mCursor.moveToFirst();
		DOCLINK dlink;
		if (!mCursor.isAfterLast()) {
			do {

				dlink = new DOCLINK("", "");
				dlink.id = mCursor.getLong(0);
				dlink.idKey = dlink.id;
				dlink.docId = mCursor.getLong(1);
				dlink.LinkSetId = mCursor.getLong(2);
				dlink.Name = mCursor.getString(3);
				dlink.title = dlink.Name;
				dlink.Description = mCursor.getString(4);
				dlink.subtitle = dlink.Description;
				dlink.ClassName = mCursor.getString(5);
				dlink.FileType = mCursor.getString(6);
				dlink.FileLink = mCursor.getString(7);
				dlink.UriLink = mCursor.getString(8);
				dlink.StarLevel = mCursor.getFloat(9);
				dlink.updateIconByIDX(mCursor.getLong(11));
				dlink.IsLocal = mCursor.getLong(12);
				dlink.LinkTAG = mCursor.getString(13);
				dlink.ReklamaOn = mCursor.getLong(14);
				dlink.OverviewOn = mCursor.getLong(15);
				dlink.abcID = mCursor.getString(16);
				dlink.Number = mCursor.getDouble(17);
				dlink.Price = mCursor.getDouble(18);
				dlink.Sign = mCursor.getLong(19);
				dlink.Value1 = mCursor.getDouble(20);
				dlink.Value2 = mCursor.getDouble(21);
				dlink.Photo = mCursor.getBlob(22);
				dlink.ImageLink = mCursor.getString(23);
				dlink.Comment = mCursor.getString(24);
				arr.add(dlink);
			} while (mCursor.moveToNext());

		}
		mCursor.close();
		DBTable.closeDB();
		
		return arr;
	}
	

}
