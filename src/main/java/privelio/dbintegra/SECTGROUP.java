/*
 * Maps rows of the SECTGROUP table, groups of sections that belong to a collection, to list items
 * and back. Reads build objects from cursor columns by position and fill the display fields title,
 * subtitle and idKey from name, description and id; inserts and updates write through
 * ContentValues. Deletion goes through the SECTION rows that reference a group: tryDelete refuses
 * while any exist, while ClearingAndDelete clears them first. Groups whose abcID marks them as
 * built-in survive deletion unless the static DoAbsoluteDelete flag is set, which
 * ClearingAndDelete resets after a delete.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import privelio.abcbase.ABCResourceController;
import privelio.abcbase.WeakList;
import privelio.db_listview.ABCDBList;

public class SECTGROUP extends DBTable {

    public String Group;
    public String Description;
    public String ImageLink;
    public long CollectionID;
    /**
     * Switch read by ClearingAndDelete: when true, fixed groups are deleted too and SECTION is put
     * into absolute mode as well.
     */
    public static boolean DoAbsoluteDelete = false;

    public SECTGROUP(String tblName, String wordTitle) {
        super("SECTGROUP", wordTitle);
        ResourceIconIDX = 9L;
    }

    public SECTGROUP(long aid, String agroup, String adescription, String aimagelink, long acollid, byte[] photo) {

        super("SECTGROUP", adescription);

        this.id = aid;
        this.Group = agroup;
        this.Description = adescription;
        this.ImageLink = aimagelink;
        this.Photo = photo;
        this.CollectionID = acollid;
        ResourceIconIDX = 9L;

        // The display fields mirror the data fields; Update keeps both in step.
        title = agroup;
        subtitle = adescription;
        idKey = aid;
    }

    /**
     * Returns the groups of one collection sorted by name, empty when none match, and closes the
     * database afterwards.
     */
    public static ABCDBList<SECTGROUP> selectAll(long collectionid) {

        Cursor mCursor =

                getDBR().query("SECTGROUP",
                        null,
                        "CollectionId = ?", new String[]{String.valueOf(collectionid)}, null, null,
                        "GroupName");

        ABCDBList<SECTGROUP> arr = new ABCDBList<SECTGROUP>();
        SECTGROUP Group;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            do {
                // Reading by position ties this to the table's column order: 0 id, 1 name, 2
                // description, 3 image link, 4 collection id, 5 abcID, 6 picture, 9 icon index.
                long aid = mCursor.getLong(0);
                String agroup = mCursor.getString(1);
                String adescription = mCursor.getString(2);
                String aimagelink = mCursor.getString(3);
                long acollid = mCursor.getLong(4);
                byte[] photo = mCursor.getBlob(6);
                String digest = mCursor.getString(7);

                Group = new SECTGROUP(aid, agroup, adescription, aimagelink, acollid, photo);
                Group.abcID = mCursor.getString(5);
                Group.updateIconByIDX (mCursor.getLong(9));

                arr.add(Group);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Same query and mapping as selectAll, collected into a WeakList with each item placed at its
     * row position.
     */
    public static WeakList<SECTGROUP> selectAll_WR(long collectionid) {

        Cursor mCursor =

                getDBR().query("SECTGROUP",
                        null,
                        "CollectionId = ?", new String[]{String.valueOf(collectionid)}, null, null,
                        "GroupName");

        WeakList<SECTGROUP> arr = new WeakList<SECTGROUP>();
        SECTGROUP Group;
        int count = 0;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            do {
                long aid = mCursor.getLong(0);
                String agroup = mCursor.getString(1);
                String adescription = mCursor.getString(2);
                String aimagelink = mCursor.getString(3);
                long acollid = mCursor.getLong(4);
                byte[] photo = mCursor.getBlob(6);
                String digest = mCursor.getString(7);

                Group = new SECTGROUP(aid, agroup, adescription, aimagelink, acollid, photo);
                Group.abcID = mCursor.getString(5);
                Group.updateIconByIDX (mCursor.getLong(9));

                arr.add(count, Group);
                count++;
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Changes the in-memory fields even if the row update then matches nothing; returns the number
     * of rows updated, 0 when no row has this id.
     */
    public long Update(String aName, String aDescr) {
        this.Group = aName;
        this.Description = aDescr;
        this.title = aName;
        this.subtitle = aDescr;

        ContentValues cv = new ContentValues();
        cv.put("GroupName", this.Group);
        cv.put("GroupDescription", this.Description);
        long ni = getDB().update(
                TABLE_NAME,
                cv,
                "_id = ?",
                new String[]{String.valueOf(this.id)});

        return ni;
    }

    /**
     * Insert returns -1 on failure, and select(-1) finds no row, so a failed insert gives null
     * rather than an exception.
     */
    public static SECTGROUP addGroup(String aName, String aDescr, long cid) {

        ContentValues newValues = new ContentValues();
        newValues.put("GroupName", aName);
        newValues.put("GroupDescription", aDescr);
        newValues.put("CollectionId", cid);
        long xid = getDB().insert("SECTGROUP", null, newValues);

        SECTGROUP Group = SECTGROUP.select(xid);
        return Group;
    }

    public static long addGroup(long cid, String aName, String aDescr, String abcid, long IconIDX) {

        byte[] pict = null;
        // a negative index refers to a bundled resource image, stored as PNG
        if (IconIDX < 0) try {
            Resources resources = getAppContext().getResources();
            // For IconIDX -3 the image is looked up by index 3. After encoding, the bytes go into
            // picture and the index becomes 0, so the row carries its own image. If any step
            // throws, the picture stays null and the index keeps its negative value.
            Bitmap bm = BitmapFactory.decodeResource(resources, ABCResourceController.getResId(-IconIDX));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, bitmapQUALITY, baos);
            pict = baos.toByteArray();
            bm.recycle();
            IconIDX = 0;
        } catch (Exception e) {
        }

        ContentValues newValues = new ContentValues();
        newValues.put("GroupName", aName);
        newValues.put("GroupDescription", aDescr);
        newValues.put("CollectionId", cid);
        newValues.put("abcID", abcid);
        newValues.put("ResourceIconId", IconIDX);
        newValues.put("picture", pict);

        // Returns the new row id, or -1 if the insert failed; non-negative indexes are stored
        // unchanged with no picture.
        long xid = getDB().insert("SECTGROUP", null, newValues);

        return xid;
    }

    /**
     * Looks up one group by row id and returns null when no row has it; unlike selectAll it leaves
     * the database open.
     */
    public static SECTGROUP select(long xid) {

        Cursor mCursor = getDB().query("SECTGROUP",
                null,
                "_id = ?",
                new String[]{String.valueOf(xid)},
                null, null, null);

        SECTGROUP Group = null;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            long aid = mCursor.getLong(0);
            String agroup = mCursor.getString(1);
            String adescription = mCursor.getString(2);
            String aimagelink = mCursor.getString(3);
            long acollid = mCursor.getLong(4);
            byte[] photo = mCursor.getBlob(6);
            String digest = mCursor.getString(7);

            Group = new SECTGROUP(aid, agroup, adescription, aimagelink, acollid, photo);
            Group.abcID = mCursor.getString(5);
            Group.updateIconByIDX (mCursor.getLong(9));
        }
        mCursor.close();

        return Group;
    }

    public static SECTGROUP select(String abcID) {

        String strQ = "select * from SECTGROUP" +
                " where abcID = ?";
        // String.valueOf turns a null abcID into the text "null", which is then matched as a
        // literal value.
        Cursor mCursor = getDB().rawQuery(strQ, new String[]{String.valueOf(abcID)});

        SECTGROUP Group = null;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            long aid = mCursor.getLong(0);
            String agroup = mCursor.getString(1);
            String adescription = mCursor.getString(2);
            String aimagelink = mCursor.getString(3);
            long acollid = mCursor.getLong(4);
            byte[] photo = mCursor.getBlob(6);
            String digest = mCursor.getString(7);

            Group = new SECTGROUP(aid, agroup, adescription, aimagelink, acollid, photo);
            Group.abcID = mCursor.getString(5);
            Group.updateIconByIDX (mCursor.getLong(9));
        }
        mCursor.close();

        return Group;
    }

    /**
     * Returns how many sections still use the group: 0 means the row was deleted or, for a fixed
     * group, kept; a positive count means nothing was deleted; -1 means the count or the delete
     * failed.
     */
    public static int tryDelete(long xid) {
        int docnum = -1;
        String strQ = "select count(*) from SECTION" +
                " where groupid = " + String.valueOf(xid);
        Cursor mCursor = getDB().rawQuery(strQ, null);

        try {
            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                docnum = mCursor.getInt(0);
            }
            mCursor.close();

            if (docnum == 0) {
                if (!CheckDataFixed(xid))
                    getDB().delete("SECTGROUP", "_id = ?", new String[]{String.valueOf(xid)});
            }

        } catch ( Exception E) {
            docnum = -1;
        }

        return docnum;
    }


    public static int ClearingAndDelete(long groupId) {

        int i = 0;

        String strQ = "select _id from SECTION" +
                " where groupid = " + String.valueOf(groupId);
        Cursor mCursor = getDB().rawQuery(strQ, null);

        try {
            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                do {
                    long sectId = mCursor.getLong(0);
                    // The absolute mode is passed on to SECTION before each section is cleared.
                    if (DoAbsoluteDelete)
                        SECTION.DoSectionAbsoluteDelete = true;
                    SECTION.ClearingAndDelete(sectId);
                } while (mCursor.moveToNext());
            }
            mCursor.close();

            // The sections are already cleared at this point, so a fixed group is kept but left
            // empty, and 0 is returned.
            if (!DoAbsoluteDelete)
                if (CheckDataFixed(groupId))
                    return i;

            getDB().delete("SECTGROUP", "_id = ?", new String[]{String.valueOf(groupId)});
            // Cleared after the delete so the next call runs in normal mode.
            DoAbsoluteDelete = false;

        } catch ( Exception E) {
            i = -1;
        }
        return i;

    }

    // groups whose abcID contains "W_INFOGROUP" are built-in and must be kept
    public static Boolean CheckDataFixed(long _id) {
        // Gives false when no row has this id or its abcID is null or empty; only an abcID
        // containing the marker, such as "X_W_INFOGROUP_1", makes the group fixed.
        String strQ = "select abcID from SECTGROUP" +
                " where _id = " + String.valueOf(_id);
        Cursor mCursor = getDB().rawQuery(strQ, null);

        Boolean IsFixed = false;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            String abcID = "";
            try {
                abcID = mCursor.getString(0);
            } catch ( Exception E) {
            }
            if (abcID != null)
            if (!abcID.isEmpty())
                if(abcID.contains("W_INFOGROUP"))
            IsFixed = true;
        }
        mCursor.close();

        return IsFixed;
    }
}
