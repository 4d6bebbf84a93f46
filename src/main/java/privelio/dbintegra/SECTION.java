/*
 * Maps rows of the SECTION table to SECTION objects and holds the table's insert, update, lookup
 * and delete operations. Each reader walks a cursor over all columns by position (0 _id, 1 group
 * id, 2 name, 3 description, 4 image link, 5 user id, 6 abcID, 7 picture blob, 8 tag, 10 icon
 * index). It builds an object from each row, sets its icon and counts its rows in DOCUMENT through
 * getDocCount. Deletion goes through CheckDataFixed: a section whose abcID carries the fixed
 * marker survives tryDelete. It also survives ClearingAndDelete, unless the one-shot
 * DoSectionAbsoluteDelete flag is set first.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import privelio.abcbase.ABCResourceController;
import privelio.abcbase.WeakList;
import privelio.db_listview.ABCDBList;

public class SECTION extends DBTable implements Serializable {

    public String Section;
	public String Description;
	public long userId;
    public long groupId;
	public String ImageLink;
    /**
     * Number of DOCUMENT rows whose sectid equals this section's id, as computed by getDocCount
     * when the object was read or built.
     */
    public long docCounter;
  
    private final static String SECTION_CODE = "SECTION";

    /**
     * One-shot override for ClearingAndDelete: when true, the section row is deleted even if
     * CheckDataFixed reports it fixed, and the flag is reset to false right after that delete.
     */
    static public boolean DoSectionAbsoluteDelete = false;

    /**
     * Builds a bare section that only has the default icon index; no row fields are filled.
     */
    public SECTION(String aboutSection,String aboutDoc){
        super(SECTION_CODE,aboutDoc);

        ResourceIconIDX = 1L;//DEFAULT icon to be replaced
    }

    /**
     * Fills the row fields and copies name, description and id into the list fields title,
     * subtitle and idKey. It reads no icon and no document count, so callers such as select set
     * abcID, ATag, the icon and docCounter afterwards.
     */
    public SECTION(long aid,long agroupid,String aSection, String aDescription, String imgLink, long auserId,
                   byte[] photo)
    {
        super(SECTION_CODE,aDescription);
        id = aid;
        groupId = agroupid;
        Section = aSection;
        Description = aDescription;
        ImageLink = imgLink;
        userId = auserId;
        Photo = photo;
        ResourceIconIDX = 1L;//DEFAULT icon to be replaced
        title = aSection;
        subtitle = aDescription;
        idKey =aid;

    }

    /**
     * Full constructor used by getSECTION_WR and selectAll_WR. id must be assigned before
     * getDocCount runs, because the count query filters on it. An iconIDX of zero or below leaves
     * the default index 1.
     */
    public SECTION(long aid,long agroupid,String aSection, String aDescription, String imgLink, long auserId
            ,byte[] photo,String docabcID,String aTag,long iconIDX)
    {
        super(SECTION_CODE,aDescription);
        id = aid;
        groupId = agroupid;
        Section = aSection;
        Description = aDescription;
        ImageLink = imgLink;
        userId = auserId;
        Photo = photo;
        ResourceIconIDX = 1L;//DEFAULT icon to be replaced
        abcID = docabcID;
        ATag = aTag;
        if (iconIDX > 0)
        {
            updateIconByIDX(iconIDX);
        }
        docCounter  = getDocCount();
        title = aSection;
        subtitle = aDescription;
        idKey =aid;
    }

    /**
     * Returns the sections of one group, sorted by name. Each object's group id comes from the
     * groupid argument, which equals column 1 for every row the WHERE clause matches. No matching
     * rows gives an empty list, and the read handle is closed before returning.
     */
    static public ABCDBList<SECTION> selectAll(long groupid) {
       Cursor mCursor = getDBR().query("SECTION", null, "groupid = ?", new String[]{String.valueOf(groupid)},null, null, "Section");
        ABCDBList<SECTION> arr = new ABCDBList<SECTION>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            do {
                long aid = mCursor.getLong(0);
                long gid = mCursor.getLong(1);
                String Section = mCursor.getString(2);
                String Description = mCursor.getString(3);
                String imageLink = mCursor.getString(4);
                long auserid = mCursor.getLong(5);
                byte[] photo = mCursor.getBlob(7);
                SECTION sect = new SECTION(aid,groupid,Section,Description,imageLink,auserid,photo );
                sect.abcID = mCursor.getString(6);
                sect.ATag = mCursor.getString(8);
                sect.updateIconByIDX(mCursor.getLong(10));
                sect.docCounter  = sect.getDocCount();
                arr.add(sect);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();

        return arr;
    }

    /**
     * Wraps a freshly built section in a WeakReference and keeps no other reference, so the object
     * can be collected once callers drop theirs.
     */
    static public WeakReference<SECTION> getSECTION_WR(long aid,long gid,String Section,String Description,String imageLink,
                        long auserid, byte[] photo, String docabcID,String aTag,long iconIDX)
    {
        SECTION sect = new SECTION(aid,gid,Section,Description,imageLink,auserid,photo,docabcID,aTag,iconIDX);
        return  new WeakReference<SECTION>(sect);
    }

    /**
     * Same query and order as selectAll, but builds each section through the full constructor,
     * which sets abcID, tag, icon and document count in one step. count is the next free position,
     * so add(count, sect) appends in cursor order.
     */
    static public WeakList<SECTION> selectAll_WR(long groupid) {
        Cursor mCursor = getDBR().query("SECTION", null, "groupid = ?", new String[]{String.valueOf(groupid)},null, null, "Section");
        WeakList<SECTION> arr = new WeakList<SECTION>();
        mCursor.moveToFirst();
        int count = 0;
        if (!mCursor.isAfterLast()) {
            do {
                long aid = mCursor.getLong(0);
                long gid = mCursor.getLong(1);
                String Section = mCursor.getString(2);
                String Description = mCursor.getString(3);
                String imageLink = mCursor.getString(4);
                long auserid = mCursor.getLong(5);
                String docabcID = mCursor.getString(6);
                byte[] photo = mCursor.getBlob(7);
                String aTag = mCursor.getString(8);
                long imgIDX = mCursor.getLong(10);
                SECTION sect = new SECTION(aid,groupid,Section,Description,imageLink,auserid,photo,docabcID,aTag,imgIDX );
                arr.add(count, sect);

                count++;
               } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();

        return arr;
    }

    /**
     * Changes the in-memory fields first, then writes name, description, image link and the
     * current icon index to the row with this object's id. Returns the number of rows updated,
     * which is 0 when no row has that id.
     */
    public long Update(String aName, String aDescr,String imageLink){
        Section = aName;
        Description = aDescr;
        ImageLink = imageLink;
        title = aName;
        subtitle = aDescr;
        ContentValues cv = new ContentValues();
        cv.put("Section", Section);
        cv.put("SectionDescription", Description);
        cv.put("ImageLink", ImageLink);
        cv.put("ResourceIconId", ResourceIconIDX);
        long ni = getDB().update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});
        return ni;
    }

	/**
	 * Inserts a row with only name, description and group id, then reads it back through select,
	 * so the returned object holds what the stored row contains.
	 */
	static public SECTION addSection(long groupid, String aName, String aDescr){
		ContentValues newValues = new ContentValues();   
		newValues.put("Section", aName); 
		newValues.put("SectionDescription", aDescr);
		newValues.put("groupid", groupid);

		long xid = getDB().insert("SECTION", null, newValues);
		SECTION tc = SECTION.select(xid);
		return tc;
	}

    /**
     * Inserts a full section row and returns the new _id, or -1 when the insert fails. Example:
     * IconIDX -7 decodes the resource from getResId(7), stores its PNG bytes in picture and writes
     * ResourceIconId 0. IconIDX 7 stores no picture and writes 7.
     */
    static public long addSection(long groupid, String aName, String aDescr,String abcid, long IconIDX){
        ContentValues newValues = new ContentValues();
        byte[] pict = null;
        if (IconIDX < 0)
        {
            // negative index refers to a bundled resource; store it as a PNG picture instead
            try {
                // Any exception in this block leaves pict null and IconIDX negative, so the row is
                // written without a picture and with the original negative index.
                Resources res = getAppContext().getResources();
                Bitmap bm = BitmapFactory.decodeResource(res, ABCResourceController.getResId(-IconIDX));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, bitmapQUALITY, baos);
                pict = baos.toByteArray();
                bm.recycle();
                IconIDX = 0;
            } catch (Exception e) {
            }
        }

        newValues.put("Section", aName);
        newValues.put("SectionDescription", aDescr);
        newValues.put("groupid", groupid);
        newValues.put("abcID", abcid);
        newValues.put("ResourceIconId", IconIDX);

        newValues.put("picture", pict);

        long xid = getDB().insert(SECTION_CODE, null, newValues);
        return xid;
    }

	/**
	 * Looks up one section by primary key and returns null when no row has that id.
	 */
	static public SECTION select(long sectid){
		SECTION sect = null;
		Cursor mCursor = getDB().query("SECTION", null,
                "_id = ?", new String[]{String.valueOf(sectid)},null, null, null);
        mCursor.moveToFirst();
	    if (!mCursor.isAfterLast()) {
			long aid = mCursor.getLong(0);
			long gid = mCursor.getLong(1);
			String Section = mCursor.getString(2);
			String Description = mCursor.getString(3);
			String imageLink = mCursor.getString(4);
			long auserid = mCursor.getLong(5);
            byte[] photo = mCursor.getBlob(7);
			sect = new SECTION(aid,gid,Section,Description,imageLink,auserid,photo );
            sect.abcID = mCursor.getString(6);
            sect.ATag = mCursor.getString(8);
            sect.updateIconByIDX(mCursor.getLong(10));
            sect.docCounter  = sect.getDocCount();
		}
	    mCursor.close();
	    return sect;
	}

    /**
     * Returns the section with the given abcID, taking the highest _id when several rows share it,
     * or null when none does. String.valueOf turns a null abcID into the text "null", so that case
     * matches only a row holding that literal.
     */
    static public SECTION select(String abcID){
        SECTION sect = null;
        String strQ = "select * from SECTION where abcID" +
                " = ? ORDER BY _id DESC LIMIT 1";
        Cursor mCursor = getDBAny().rawQuery(strQ, new String[]{String.valueOf(abcID)});
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            long aid = mCursor.getLong(0);
            long gid = mCursor.getLong(1);
            String Section = mCursor.getString(2);
            String Description = mCursor.getString(3);
            String imageLink = mCursor.getString(4);
            long auserid = mCursor.getLong(5);
            byte[] photo = mCursor.getBlob(7);
            sect = new SECTION(aid,gid,Section,Description,imageLink,auserid,photo );
            sect.abcID = mCursor.getString(6);
            sect.ATag = mCursor.getString(8);
            sect.updateIconByIDX(mCursor.getLong(10));
            sect.docCounter  = sect.getDocCount();
        }
        mCursor.close();
        return sect;
    }

    /**
     * Counts DOCUMENT rows whose sectid equals this object's id. A count query yields one row, so
     * the -1 start value remains only if the cursor comes back empty.
     */
    public long getDocCount(){

        long docnum = -1;
        String strQ = "select count(_id) from DOCUMENT where sectid" +
                " =" + String.valueOf(id);
        Cursor mCursor = getDBAny().rawQuery(strQ, null);
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            docnum = mCursor.getLong(0);
        }
        mCursor.close();
        return docnum;
    }

    /**
     * Deletes the section only when it has no documents and is not fixed, and returns the document
     * count it found either way; -1 means the count or the delete threw. Example: with 3 documents
     * it returns 3 and keeps the row; with 0 documents on an unfixed section it returns 0 after
     * deleting the row.
     */
    static public long tryDelete(long xid)
    {
        long docnum = -1;
        String strQ = "select count(_id) from DOCUMENT where sectid" +
                " = " + String.valueOf(xid);
        Cursor mCursor = getDB().rawQuery(strQ, null);

        try {

            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                docnum = mCursor.getLong(0);
            }
            mCursor.close();

            boolean fixed = CheckDataFixed(xid);
            if ((docnum == 0) && (!fixed)) {
                getDB().delete("SECTION", "_id = ?", new String[]{String.valueOf(xid)});
            }
        }
        catch (Exception ex)
        {
            docnum = -1;
        }

        return docnum;
    }

   /**
    * Removes every DOCUMENT row of the section and returns how many were deleted.
    */
   static public long deleteAllSectionDocs(long sectId)
    {
        long ni =getDB().delete("DOCUMENT", "sectid = ?", new String[]{String.valueOf(sectId)});
        return ni;
    }

    /**
     * Documents are deleted first, even when the section row itself is then kept. Returns the
     * number of SECTION rows removed: 1 when the row is deleted, 0 for a fixed section without the
     * override or a missing row, and -1 if anything threw.
     */
    static public long ClearingAndDelete(long sectId)
    {
        long ni = 0;
        try
        {
            deleteAllSectionDocs(sectId);

            if ((DoSectionAbsoluteDelete) || (!CheckDataFixed(sectId))) {//ABSOLUTE DELETE!!
                ni = getDB().delete("SECTION", "_id = ?", new String[]{String.valueOf(sectId)});
                DoSectionAbsoluteDelete = false;
            }
        }
        catch (Exception ex)
        {
            ni = -1;
        }

        return ni;
    }

    /**
     * Reports whether the section's abcID contains the marker string checked below. A missing row
     * leaves abcID empty and gives false. Any exception, including one from a null abcID, also
     * gives false.
     */
    static public Boolean CheckDataFixed(long xid)
    {
        String strQ = "select abcID from SECTION where _id = "  + String.valueOf(xid);
        Boolean IsFixed = false;
        String abcID = "";
        Cursor mCursor = getDB().rawQuery(strQ, null);

        try {

            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                abcID = mCursor.getString(0);
            }
            mCursor.close();

            if ((!abcID.isEmpty()) && (abcID.contains("W_INFO24"))) {
                IsFixed = true;
            }
        }
        catch (Exception ex)
        {
            IsFixed = false;
        }

        return IsFixed;
    }

    static public ABCDBList<SECTION> selectHistoryAndGold() {
        // Matches at most the single row whose _id is HISTORY_MASTER_ID. Unlike selectAll, each
        // section keeps the group id read from its row.
        Cursor mCursor = getDBR().query("SECTION", null, "_id = ?", new String[]{String.valueOf(HISTORY.HISTORY_MASTER_ID)},null, null, "Section");
        ABCDBList<SECTION> arr = new ABCDBList<SECTION>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            do {
                long aid = mCursor.getLong(0);
                long gid = mCursor.getLong(1);
                String Section = mCursor.getString(2);
                String Description = mCursor.getString(3);
                String imageLink = mCursor.getString(4);
                long auserid = mCursor.getLong(5);
                byte[] photo = mCursor.getBlob(7);
                SECTION sect = new SECTION(aid,gid,Section,Description,imageLink,auserid,photo );
                sect.abcID = mCursor.getString(6);
                sect.ATag = mCursor.getString(8);
                sect.updateIconByIDX(mCursor.getLong(10));
                sect.docCounter  = sect.getDocCount();
                arr.add(sect);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();

        return arr;
    }

    /**
     * Inserts a section with a caller-chosen _id and returns the new row id, or -1 if the insert
     * fails, for example on a duplicate _id.
     */
    static public long addSection(long newid, long groupid, String aName, String aDescr,String abcid, long idx){

        long xid = -1;
        ContentValues newValues = new ContentValues();

        newValues.put("_id", newid);
        newValues.put("Section", aName);
        newValues.put("SectionDescription", aDescr);
        newValues.put("groupid", groupid);
        newValues.put("abcID", abcid);
        newValues.put("ResourceIconId", idx);


        xid = getDB().insert("SECTION", null, newValues);
        return xid;
    }


    /**
     * Removes every section row with this abcID; the documents of those sections are left in
     * DOCUMENT.
     */
    static public void deleteByAbcID(String abcId){
        getDB().delete("SECTION", "abcID = ?", new String[]{abcId});
    }


}
