/*
 * Maps rows of the COLLECTION table to objects and back. Static readers query the table and fill
 * new instances by column position, 0 for _id through 7 for UpdateVersionNo, so they depend on the
 * column order noted below. Instance writers push field changes to the row matching id,
 * addCollection inserts new rows, and CollectionFullClearing removes a collection's groups through
 * SECTGROUP. The widget loader calls selectByABCID, then addCollection, CollectionFullClearing and
 * setUpdateVersionNo, in that order.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import privelio.abcbase.WeakList;
import privelio.db_listview.ABCDBList;

public class COLLECTION extends DBTable {
    // Column order: _id, Collection, Description, ViewMode, abcID, ResourceId, ResourceIconId, UpdateVersionNo
    public long UpdateVersionNo=0;
    public boolean UpdateRightNow=false;
    public String Collection;
    public String Description;
    public long ViewMode;

    /**
     * Fills the fields from the arguments and copies name, description and id into title, subtitle
     * and idKey, the same display fields the readers set.
     */
    public COLLECTION( long aid,String aName, String aDescr, long vmode, String abcid){
        super("COLLECTION",aDescr);
        id=aid;
        Collection=aName;
        Description=aDescr;
        ViewMode=vmode;
        abcID=abcid;
        title=Collection;
        subtitle=Description;
        idKey=aid;
    }

    /**
     * The table name is always COLLECTION whatever tblName holds; the readers call this with empty
     * strings and then fill every field from the cursor.
     */
    public  COLLECTION(String tblName, String subTitle) {
        super("COLLECTION", subTitle);
    }

    /**
     * Finds the first row with the given abcID and returns its column 7, or 0 when no row matches;
     * cursor and database are both closed before returning.
     */
    public static long getUpdateVersionNo(String ABC_ID){
        long updNo=0;
        SQLiteDatabase db=getDBR();
        Cursor mCursor=db.query("COLLECTION", null, "abcID = ?",
                new String[]{ABC_ID}, null, null, null);
        mCursor.moveToFirst();
        if(!mCursor.isAfterLast()){
            updNo=mCursor.getLong(7);
        }
        mCursor.close();
        closeDB();
        return updNo;
    }



    /**
     * Reads every row sorted by the Collection column and applies a default icon where the stored
     * one is 0.
     */
    public static ABCDBList<COLLECTION> selectAll() {
        SQLiteDatabase db =getDBR();
        Cursor mCursor =
                db.query("COLLECTION", null, null ,
                        null, null, null, "Collection");

        ABCDBList<COLLECTION> arr= new ABCDBList<COLLECTION>();

        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            do {
                COLLECTION obj= new COLLECTION("","");
                obj.id=mCursor.getLong(0);
                obj.Collection=mCursor.getString(1);
                obj.Description=mCursor.getString(2);
                obj.ViewMode=mCursor.getLong(3);
                obj.abcID=mCursor.getString(4);
                long resIconId= mCursor.getLong(6);
                // fall back to a default icon chosen by collection kind
                if (resIconId==0){
                    if (obj.abcID.startsWith("INTEGRA")) { resIconId = 4;}
                    else if (obj.abcID.startsWith("TRADING")){ resIconId = 37;}
                    else {resIconId = 8;}
                }
                obj.updateIconByIDX(resIconId);

                obj.UpdateVersionNo=mCursor.getLong(7);
                obj.title=obj.Collection;
                obj.subtitle=obj.Description;
                obj.idKey=obj.id;

                arr.add(obj);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static WeakList<COLLECTION> selectAll_WR() {
        SQLiteDatabase db =getDBR();
        Cursor mCursor =
                db.query("COLLECTION", null, null ,
                        null, null, null, "Collection");

        WeakList<COLLECTION> arr= new WeakList<COLLECTION>();

        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            int i=0;
            do {
                COLLECTION obj= new COLLECTION("","");
                obj.id=mCursor.getLong(0);
                obj.Collection=mCursor.getString(1);
                obj.Description=mCursor.getString(2);
                obj.ViewMode=mCursor.getLong(3);
                obj.abcID=mCursor.getString(4);
                long resIconId= mCursor.getLong(6);
                // fall back to a default icon chosen by collection kind
                if (resIconId==0){
                    if (obj.abcID.startsWith("INTEGRA")) { resIconId = 4;}
                    else if (obj.abcID.startsWith("TRADING")){resIconId = 37;}
                    else {resIconId = 8;}
                }
                obj.updateIconByIDX(resIconId);

                obj.UpdateVersionNo=mCursor.getLong(7);
                obj.title=obj.Collection;
                obj.subtitle=obj.Description;
                obj.idKey=obj.id;

                arr.add(i,obj);
                i++;

            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void setUpdateVersionNo(long retNo){
        UpdateVersionNo=retNo;
        ContentValues cv = new ContentValues();
        cv.put("UpdateVersionNo", UpdateVersionNo);
        SQLiteDatabase db =getDB();
         db.update(TABLE_NAME, cv, "_id = ?",
                new String[]{String.valueOf(id)});
        closeDB();
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public long Update(String aName, String aDescr, long vmode, long updateNo) {
        Collection = aName;
        Description = aDescr;
        ViewMode = vmode;
        UpdateVersionNo=updateNo;
        title=aName;
        subtitle=aDescr;
        ContentValues cv = new ContentValues();
        cv.put("Collection", Collection);
        cv.put("Description", Description);
        cv.put("ViewMode", ViewMode);
        cv.put("ResourceId", ResourceIDX);
        cv.put("ResourceIconId", ResourceIconIDX);
        cv.put("UpdateVersionNo", UpdateVersionNo);
        SQLiteDatabase db =getDB();
        long ni=db.update(TABLE_NAME, cv, "_id = ?",
                new String[]{String.valueOf(id)});
        return ni;
    }

    /**
     * Inserts a row and returns its new _id. SQLite insert returns -1 on failure, and -1 is also
     * returned if building the values or opening the database throws.
     */
    public static long addCollection(String aName, String aDescr, long ViewMode,String abcid, long resId,long iconId,long updateNo){
        long l=-1;
        ContentValues cv = new ContentValues();
        try {
            cv.put("Collection", aName);
            cv.put("Description",aDescr);
            cv.put("ViewMode",ViewMode);
            cv.put("abcID", abcid);
            cv.put("ResourceId", resId);
            cv.put("ResourceIconId", iconId);
            cv.put("UpdateVersionNo", updateNo);
            SQLiteDatabase db =getDB();
            l=db.insert("COLLECTION", null, cv);
        }
        catch (Exception e){
        }
        return l;
    }

    /**
     * Returns null when no row has _id xid. Unlike selectAll, the stored icon index is used as is,
     * with no fallback for 0.
     */
    public static COLLECTION select(long xid) {
        SQLiteDatabase db =getDBR();
        COLLECTION obj=null;
        Cursor mCursor =
                db.query("COLLECTION", null,
                        "_id = ?",
                        new String[]{String.valueOf(xid)}, null, null, null);
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            obj= new COLLECTION("","");
            obj.id=mCursor.getLong(0);
            obj.Collection=mCursor.getString(1);
            obj.Description=mCursor.getString(2);
            obj.ViewMode=mCursor.getLong(3);
            obj.abcID=mCursor.getString(4);
            obj.updateIconByIDX(mCursor.getLong(6));
            obj.UpdateVersionNo=mCursor.getLong(7);

            obj.title=obj.Collection;
            obj.subtitle=obj.Description;
            obj.idKey=obj.id;
        }
        mCursor.close();
        return obj;
    }

    /**
     * Matches on abcID and uses only the first row found, returning null when there is none; like
     * select, it applies no icon fallback.
     */
    public static COLLECTION selectByABCID(String abcId) {
        SQLiteDatabase db =getDB();
        COLLECTION obj=null;
        Cursor mCursor =
                db.query("COLLECTION", null, " abcID = ?",
                        new String[]{abcId}, null, null, null);
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            obj= new COLLECTION("","");
            obj.id=mCursor.getLong(0);
            obj.Collection=mCursor.getString(1);
            obj.Description=mCursor.getString(2);
            obj.ViewMode=mCursor.getLong(3);
            obj.abcID=mCursor.getString(4);
            obj.updateIconByIDX(mCursor.getLong(6));
            obj.UpdateVersionNo=mCursor.getLong(7);

            obj.title=obj.Collection;
            obj.subtitle=obj.Description;
            obj.idKey=obj.id;

        }
        mCursor.close();
        return obj;
    }

    /**
     * Returns -1 without touching the database, so no collection row is removed through this
     * method; CollectionFullClearing empties a collection instead.
     */
    @Override
    public long delete(long id){
        return -1;
    }

    /**
     * Empties the collection by deleting each of its groups. Returns 0 on success, including when
     * there are no groups, and -1 if any step throws; groups after the failing one are not
     * deleted.
     */
    public int CollectionFullClearing() {
        int i=0;
        long groupId;
        String strQ="select _id from SECTGROUP where CollectionId = " + String.valueOf(id);
        SQLiteDatabase db =getDB();
        Cursor mCursor =
                db.rawQuery(strQ, null);

        try {
            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {

                do {
                    groupId=mCursor.getLong(0);
                    // ClearingAndDelete runs with DoAbsoluteDelete set true for every group.
                    SECTGROUP.DoAbsoluteDelete=true;
                    SECTGROUP.ClearingAndDelete(groupId);
                }while(mCursor.moveToNext());
            }
            mCursor.close();
        }
        catch(Exception ecd){
            i=-1;
        }
        return  i;
    }
}
