/*
 * Maps rows of the DOCUMENT table to DOCUMENT objects and writes them back through the DBTable
 * helpers. The static add methods insert rows and return the new row id, or -1. The select methods
 * run a query, turn each cursor row into an object by fixed column position, then close the cursor
 * and call closeDB. The instance Update methods change the object's fields first and then write
 * the same values to its row, matched on id. getLinkAndMime turns the stored links and type into a
 * file link, a content link and a MIME type for opening the document.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import privelio.abcbase.ABCResourceController;
import privelio.abcbase.IntentUtils;
import privelio.abcbase.WeakList;
import privelio.db_listview.ABCDBList;

/**
 * Each instance mirrors one DOCUMENT row, and id is the row key for every update and delete.
 * Columns are read by position (0 to 25, then 27 and 28), so the table's column order must match
 * the getLong and getString indexes used in every select method below.
 */
public class DOCUMENT extends DBTable  {


    /**
     * The section the row belongs to. It is the filter for selectAll when a positive section id is
     * given, and the key that numbers new rows in addDocument.
     */
    public long sectid;
    public long userid;
    public long docSetId;
    public long Number;
    public String Name;
    public String Description;
    public String Content;

    public long dateCreated;
    public long dateUpdate;
    public long dateOut;
    /**
     * IsActual, SelectOn and ReadOnly hold integer flags as long values. selectAllInGroup only
     * returns rows whose SelectOn column is 1.
     */
    public long IsActual;
    public long SelectOn;
    public long masterID;
    public long ReadOnly;

    /**
     * Starts at -1 here, and nothing in this class assigns it afterwards.
     */
    public long linkCounter = -1;

    /**
     * Copies every column value into a field, then sets the title, subtitle and idKey used for
     * display and lookup from the name, description and row id.
     */
    public DOCUMENT(long aid, long asectid, long userid, long setid,
                    long num, String name, String description,
                    String content, String filelink, String auxlink,
                    long datecreated, long dateupdated, long dateout, long isactual, long selecton,
                    float starlevel, long masterid, String abcid, String type, String imageLink, String audioLink, String webLink, long readonly ){
        // The description is passed to the superclass as its subtitle, and the table name is fixed
        // to "DOCUMENT".
        super("DOCUMENT", description);
        id = aid;
        sectid = asectid;
        this.userid = userid;
        docSetId = setid;
        Number = num;
        Name = name;
        Description = description;
        Content = content;
        StarLevel = starlevel;
        FileLink = filelink;
        UriLink = auxlink;
        dateCreated = datecreated;
        dateUpdate = dateupdated;
        dateOut = dateout;
        IsActual = isactual;
        SelectOn = selecton;
        StarLevel = starlevel;
        masterID = masterid;
        abcID = abcid;
        FileType = type;
        ImageLink = imageLink;
        AudioLink = audioLink;
        WebLink = webLink;
        ReadOnly = readonly;

        // The display fields duplicate Name, Description and id, so code that changes Name must
        // also change title (both Update methods do).
        title = name;
        subtitle = description;
        idKey = aid;
    }

    /**
     * Builds an empty object: only the superclass gets the fixed table name and the subtitle, and
     * every field here keeps its Java default, apart from linkCounter at -1.
     */
    public DOCUMENT(String tblName, String subTitle) {
        super("DOCUMENT", subTitle);
    }


    /**
     * Inserts a file-backed row and returns its new id, or -1 if any step throws. The name is
     * given a per-section sequence suffix, and a datecreated of 0 means "use the current time".
     */
    public static long addDocument(long filetypeId, long sectid, long userid,
                                   String name, String descr, String docPath, String uriPath, String type, long datecreated, String imageLink, String audioLink, String webLink )  {

        Calendar calend = Calendar.getInstance();
        long anow = calend.getTimeInMillis();

        long id = -1;
        long num = 1;
        // The next number is the section's current row count plus one. For example, if a section
        // already holds 4 rows, the new row gets docnum 5. Deleted rows lower the count, so
        // numbers can repeat.
        String strQ = "select count(_id) from DOCUMENT where sectid = " + String.valueOf(sectid);

        Cursor mCursor = getDB().rawQuery(strQ, null);
        try {
            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                // count() always returns one row, so num becomes count+1. The initial 1 only
                // survives if the cursor is empty.
                num = mCursor.getInt(0)+1;
            }

            // The cursor is closed before the insert so that only one cursor is held at a time.
            mCursor.close();

            ContentValues newValues = new ContentValues();
            // The suffix pads the number to three digits: 7 gives "_007", 42 gives "_042", and 123
            // and above are used as-is, for example "_123". The stored docname is name plus this
            // suffix, so "Scan" becomes "Scan_007".
            String suffix = "_"+String.valueOf(num);
            if (num < 10) suffix = "_00"+String.valueOf(num);
            else if (num < 100) suffix = "_0"+String.valueOf(num);

            newValues.put("sectid", sectid);
            newValues.put("userid", userid);
            newValues.put("docnum", num);
            newValues.put("docname", name + suffix);
            newValues.put("docdescription", descr);
            newValues.put("docFileLink", docPath);
            newValues.put("docUriLink", uriPath);
            newValues.put("ImageLink", imageLink);
            newValues.put("AudioLink", audioLink);
            newValues.put("WebLink", webLink);
            // A zero datecreated takes the current time. Any other value, including a negative
            // one, is stored unchanged. docDateUpdate is always the current time.
            if (datecreated == 0)
                newValues.put("docDateCreate", anow);
            else
                newValues.put("docDateCreate", datecreated);

            newValues.put("docDateUpdate", anow);
            newValues.put("docType", type);

            // Types containing "web" are marked non-local by storing IsLocal 0. For other types
            // the column is left to its table default. A null type throws here, so no row is
            // inserted and -1 is returned.
            if (type.contains("web")) {
                newValues.put("IsLocal", 0);
            }

            // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
            id = getDB().insert("DOCUMENT", null, newValues);

        } catch (Exception e) {}
        return id;
    }

    /**
     * Inserts an "album" row with docnum 1 and no name suffix, and returns the new id or -1. A
     * negative IconIDX means "embed the bundled icon as a PNG blob". A zero or positive value is
     * stored as ResourceIconId with no blob.
     */
    public static long addDocument(long sectid, long userid, String name, String descr, String abcid, long IconIDX)  {


        Calendar calend = Calendar.getInstance();
        long anow = calend.getTimeInMillis();
        String type = "album";


        long id = -1;
        byte[] pict = null;
        // The icon is looked up with the absolute value of the index. For example, IconIDX -3
        // decodes resource getResId(3), compresses it to PNG bytes at bitmapQUALITY and stores
        // them in docIcon.
        if (IconIDX < 0)
            try {
                Bitmap bm = BitmapFactory.decodeResource(getAppContext().getResources(),
                        ABCResourceController.getResId(-IconIDX));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, bitmapQUALITY, baos);
                pict = baos.toByteArray();
                bm.recycle();
                // Once the picture is embedded, the resource index is cleared to 0 so the row does
                // not hold both a blob and an index. If decoding throws, pict stays null and the
                // negative index is stored unchanged.
                IconIDX = 0;
            } catch (Exception e) {}

        try {
            ContentValues newValues = new ContentValues();

            newValues.put("sectid", sectid);
            newValues.put("userid", userid);
            newValues.put("docnum", 1);
            newValues.put("docname", name);
            newValues.put("docdescription", descr);
            newValues.put("docDateCreate", anow);
            newValues.put("docDateUpdate", anow);
            newValues.put("docType", type);
            newValues.put("docIcon", pict);
            newValues.put("ResourceIconId", IconIDX);

            id = getDB().insert("DOCUMENT", null, newValues);
            // closeDB runs on success and on failure, so the caller does not need to close the
            // handle after this overload.
            closeDB();

        } catch (Exception e) {
            closeDB();
            id = -1;
        }
        return id;
    }

    /**
     * Same as the overload above with userid fixed at -1.
     */
    public static long addDocument(long sectid, String name, String descr, String abcid, long IconIDX) {

        long userIsDB = -1;
        return addDocument(sectid,userIsDB, name, descr, abcid, IconIDX);
    }

    /**
     * Loads the row with _id xid, or returns null when there is no such row. Column 26 is not
     * read. Column 27 is passed to updateIconByIDX rather than stored directly.
     */
    public static DOCUMENT select(long xid) {
        DOCUMENT re = null;
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;

        Cursor mCursor;

        // The id is passed as a bound argument rather than joined into the SQL text.
        mCursor = getDB().query("DOCUMENT", null,
                "_id = ?",
                new String[]{String.valueOf(xid)},
                null, null, null);
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            aid = mCursor.getLong(0);
            sectid = mCursor.getLong(1);
            userid = mCursor.getLong(2);
            setid = mCursor.getLong(3);
            num = mCursor.getLong(4);
            name = mCursor.getString(5);
            description = mCursor.getString(6);
            content = mCursor.getString(7);
            filelink = mCursor.getString(8);
            auxlink = mCursor.getString(9);
            datecreated = mCursor.getLong(10);
            dateupdated = mCursor.getLong(11);
            dateout = mCursor.getLong(12);
            isactual = mCursor.getLong(13);
            selecton = mCursor.getLong(14);
            starlevel = mCursor.getFloat(15);
            masterid = mCursor.getLong(16);
            abcid = mCursor.getString(17);
            clsName = mCursor.getString(18);
            typefile = mCursor.getString(19);
            String imageLink = mCursor.getString(20);
            String audioLink = mCursor.getString(21);
            String webLink = mCursor.getString(22);
            long readonly = mCursor.getLong(23);

            re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                    content, filelink, auxlink, datecreated, dateupdated, dateout,
                    isactual, selecton, starlevel, masterid, abcid, typefile,
                    imageLink, audioLink, webLink, readonly);
            re.ClassName = clsName;
            // Columns 24 to 28 are set after construction because the constructor has no
            // parameters for them.
            re.Photo = mCursor.getBlob(24);
            re.ATag = mCursor.getString(25);
            re.updateIconByIDX(mCursor.getLong(27));
            re.IsLocal = mCursor.getLong(28);
        }
        // The cursor is closed before closeDB, and both run only after every column has been read
        // into the object.
        mCursor.close();
        closeDB();
        return re;
    }

    /**
     * Returns all documents of one section when _sectId is positive. Otherwise it returns all
     * documents of one user. Both are ordered by docName, and the list is empty when nothing
     * matches.
     */
    public static ABCDBList<DOCUMENT> selectAll(long _userId, long _sectId)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;

        Cursor mCursor;
        // A section id of 0 or less switches the filter to userid. For example, selectAll(5, 0)
        // lists user 5's documents across all sections, and selectAll(5, 12) ignores the user and
        // lists section 12. Each branch takes a different database accessor.
        if (_sectId > 0) {
            mCursor = getDBAny().query("DOCUMENT", null,
                    "sectid= ? ",
                    new String[]{String.valueOf(_sectId)},
                    null, null, "docName");
        }
        else  {
            mCursor= getDBR().query("DOCUMENT", null,
                    "userid = ?",
                    new String[]{String.valueOf(_userId)},
                    null, null, "docName");
        }

        // The do/while only runs after the isAfterLast check, so an empty result returns an empty
        // list, never null.
        ABCDBList<DOCUMENT> arr = new ABCDBList<DOCUMENT>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(re);
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Same query and row mapping as selectAll, but the results go into a WeakList.
     */
    public static WeakList<DOCUMENT> selectAll_WR(long _userId, long _sectId)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;

        Cursor mCursor;
        if (_sectId > 0) {
            mCursor = getDBAny().query("DOCUMENT", null,
                    "sectid= ? ",
                    new String[]{String.valueOf(_sectId)},
                    null, null, "docName");
        }
        else  {
            mCursor= getDBR().query("DOCUMENT", null,
                    "userid = ?",
                    new String[]{String.valueOf(_userId)},
                    null, null, "docName");
        }

        WeakList<DOCUMENT> arr = new WeakList<>();
        int count =0;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                // The explicit index keeps the WeakList in cursor order, that is, in docName
                // order.
                arr.add(count, re);
                count ++;
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Lists the documents, across every section of a group, that have SelectOn equal to 1, ordered
     * by docName. groupId is joined into the SQL as a number.
     */
    public static ABCDBList<DOCUMENT> selectAllInGroup(long groupId)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;

        // The inner join drops documents whose sectid matches no SECTION row. DOCUMENT.* keeps the
        // column positions that the loop below reads.
        String strQ = "SELECT DOCUMENT.* FROM DOCUMENT INNER JOIN SECTION" +
                " ON DOCUMENT.sectid = SECTION._id" +
                " WHERE SECTION.groupid = " + String.valueOf(groupId) + " AND DOCUMENT.SelectOn = 1" +
                " ORDER BY docName";
        Cursor mCursor = getDB().rawQuery(strQ, null);

        ABCDBList<DOCUMENT> arr = new ABCDBList<DOCUMENT>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(re);
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Same query and mapping as selectAllInGroup, collected into a WeakList in result order.
     */
    public static WeakList<DOCUMENT> selectAllInGroup_WR(long groupId)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;

        String strQ = "SELECT DOCUMENT.* FROM DOCUMENT INNER JOIN SECTION" +
                " ON DOCUMENT.sectid = SECTION._id" +
                " WHERE SECTION.groupid = " + String.valueOf(groupId) + " AND DOCUMENT.SelectOn = 1" +
                " ORDER BY docName";
        Cursor mCursor = getDB().rawQuery(strQ, null);

        WeakList<DOCUMENT> arr = new WeakList<>();
        int count = 0;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);


                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(count, re);
                count ++;
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Lists the documents of a section that have at least one DOCLINK row and a star level of at
     * least starLevel, counted on the document or on any of its links.
     */
    public static ABCDBList<DOCUMENT> selectAllStarred(long sectId, float starLevel)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;


        // The threshold is lowered by one and truncated, so "> iLevel" matches whole levels at or
        // above the requested one. For example, starLevel 3.0 gives iLevel 2 and keeps stars 2.5,
        // 3 and 4, and starLevel 2.5 gives iLevel 1.
        int iLevel = (int)(starLevel - 1);

        // The inner join with DOCLINK means a document with no link rows is never returned, even
        // if its own StarLevel qualifies. DISTINCT stops a document with several qualifying links
        // from appearing more than once.
        String strQ = "SELECT DISTINCT DOCUMENT.* FROM DOCUMENT"
                + " INNER JOIN DOCLINK ON DOCUMENT._id = DOCLINK.docid"
                + " WHERE ((DOCUMENT.sectid = " + String.valueOf(sectId) +
                " AND (DOCUMENT.StarLevel > " + String.valueOf(iLevel) + " OR"
                + " DOCLINK.StarLevel > " + String.valueOf(iLevel) + ")))"
                + "  ORDER BY docName";

        Cursor mCursor = getDB().rawQuery(strQ, null);

        ABCDBList<DOCUMENT> arr = new ABCDBList<DOCUMENT>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(re);
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * WeakList variant of selectAllStarred, with the same threshold arithmetic and the same join.
     */
    public static WeakList<DOCUMENT> selectAllStarred_WR(long sectId, float starLevel)     {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;


        // For example, starLevel 1.0 gives iLevel 0, so any star level above 0 qualifies.
        int iLevel = (int)(starLevel - 1);

        String strQ = "SELECT DISTINCT DOCUMENT.* FROM DOCUMENT"
                + " INNER JOIN DOCLINK ON DOCUMENT._id = DOCLINK.docid"
                + " WHERE ((DOCUMENT.sectid = " + String.valueOf(sectId) +
                " AND (DOCUMENT.StarLevel > " + String.valueOf(iLevel) + " OR"
                + " DOCLINK.StarLevel > " + String.valueOf(iLevel) + ")))"
                + "  ORDER BY docName";

        Cursor mCursor = getDB().rawQuery(strQ, null);

        WeakList<DOCUMENT> arr = new WeakList<>();
        int count = 0;
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(count, re);
                count ++;
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }

    /**
     * Sets name, description, image link and star level on the object, then writes them to the row
     * and returns the number of rows updated. It returns 0 if the write throws.
     */
    public long Update(String aName, String aDescr, String imageLink, float starLevel) {

        long retCode = 0;

        try     {
            ContentValues cv = new ContentValues();
            // Fields are assigned before the write, so if the update throws, the object keeps the
            // new values while the row keeps the old ones.
            Name = aName;
            Description = aDescr;
            ImageLink  = imageLink;
            StarLevel = starLevel;
            title = aName;
            subtitle = aDescr;
            cv.put("docName", Name);
            cv.put("docDescription", Description);
            cv.put("ImageLink", ImageLink);
            cv.put("StarLevel", StarLevel);
            // ResourceIconIDX is written from the current object state, so it rides along with
            // every update, whether or not it changed.
            cv.put("ResourceIconId", ResourceIconIDX);

            // The WHERE clause uses this object's id, so an object made with the empty constructor
            // matches whatever id it defaults to.
            retCode = getDB().update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {}

        return retCode;
    }

    /**
     * Rewrites nearly every editable column from the given values and the object's current state,
     * and stamps docDateUpdate with the current time. A negative date1 or actual keeps the
     * existing dateCreated or IsActual.
     */
    public long Update(String aName, String aDescr, long date1, long actual,
                       String fileLink, String uriLink, String fileType,
                       String imageLink, String audioLink, String webLink,
                       long readonly, long selecton) {

        long retCode = 0;

        try     {
            ContentValues cv = new ContentValues();
            Name = aName;
            Description = aDescr;
            FileLink = fileLink;
            UriLink = uriLink;
            FileType = fileType;
            ImageLink = imageLink;
            AudioLink = audioLink;
            WebLink = webLink;
            ReadOnly = readonly;
            SelectOn = selecton;
            dateUpdate = Calendar.getInstance().getTimeInMillis();
            // For example, Update(..., -1, 1, ...) keeps the creation date but sets IsActual to 1.
            if (date1 >= 0) dateCreated = date1;
            if (actual >= 0) IsActual = actual;
            title = aName;
            subtitle = aDescr;
            // docsetid, StarLevel, IsLocal, abcID and ResourceIconId come from the object's
            // fields, not from parameters. Change those fields before calling this method if they
            // should be saved.
            cv.put("docsetid", docSetId);
            cv.put("docName", Name);
            cv.put("docDescription", Description);
            cv.put("docDateCreate", dateCreated);
            cv.put("docDateUpdate", dateUpdate);
            cv.put("IsActual", IsActual);
            cv.put("SelectOn", SelectOn);
            cv.put("docFileLink", FileLink);
            cv.put("docUriLink", UriLink);
            cv.put("docType", FileType);
            cv.put("ImageLink", ImageLink);
            cv.put("AudioLink", AudioLink);
            cv.put("WebLink", WebLink);
            cv.put("ReadOnly", ReadOnly);

            cv.put("StarLevel", StarLevel);
            cv.put("IsLocal", IsLocal);
            cv.put("abcID", abcID);
            cv.put("ResourceIconId", ResourceIconIDX);

            retCode = getDB().update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {}

        return retCode;
    }

    /**
     * Replaces every link field and the type on the object and in the row, refreshes
     * docDateUpdate, and returns the number of rows updated (0 if the write throws). IsLocal and
     * ResourceIconIDX are written back as they stand.
     */
    public long UpdateFileLinks(String fileLink, String uriLink, String ftype, String imageLink, String audioLink, String webLink) {


        long retCode = 0;

        try     {
            ContentValues cv = new ContentValues();
            FileLink = fileLink;
            UriLink = uriLink;
            FileType = ftype;
            ImageLink = imageLink;
            AudioLink = audioLink;
            WebLink = webLink;

            dateUpdate = Calendar.getInstance().getTimeInMillis();

            cv.put("docDateUpdate", dateUpdate);
            cv.put("docFileLink", FileLink);
            cv.put("docUriLink", UriLink);
            cv.put("docType", FileType);
            cv.put("ImageLink", ImageLink);
            cv.put("AudioLink", AudioLink);
            cv.put("WebLink", WebLink);
            cv.put("IsLocal", IsLocal);
            cv.put("ResourceIconId", ResourceIconIDX);

            retCode = getDB().update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {}

        return retCode;
    }

    /**
     * Narrower form of UpdateFileLinks that only touches the file link, the URI link and the type.
     * ImageLink, AudioLink and WebLink stay as they are in the row.
     */
    public long UpdateFileLink(String fileLink, String uriLink, String fileType) {


        long retCode = 0;

        try     {
            ContentValues cv = new ContentValues();
            FileLink = fileLink;
            UriLink = uriLink;
            FileType = fileType;
            dateUpdate = Calendar.getInstance().getTimeInMillis();

            cv.put("docDateUpdate", dateUpdate);
            cv.put("docFileLink", FileLink);
            cv.put("docUriLink", UriLink);
            cv.put("docType", FileType);
            cv.put("IsLocal", IsLocal);
            cv.put("ResourceIconId", ResourceIconIDX);

            retCode = getDB().update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {}

        return retCode;
    }

    /**
     * Changes only the image link, then rewrites all link columns through UpdateFileLinks using
     * the object's current values. The other links must therefore already match the row, or they
     * are overwritten with the object's values.
     */
    public long UpdateImageLink(String fileLink) {
        ImageLink = fileLink;
        return UpdateFileLinks(FileLink, UriLink, FileType, ImageLink, AudioLink, WebLink);
    }

    /**
     * Audio counterpart of UpdateImageLink: the other links are re-saved from the object's fields.
     */
    public long UpdateAudioLink(String fileLink) {
        AudioLink = fileLink;
        return UpdateFileLinks(FileLink, UriLink, FileType, ImageLink, AudioLink, WebLink);
    }

    /**
     * Web counterpart of UpdateImageLink: the other links are re-saved from the object's fields.
     */
    public long UpdateWebLink(String fileLink) {
        WebLink = fileLink;
        return UpdateFileLinks(FileLink, UriLink, FileType, ImageLink, AudioLink, WebLink);
    }

    /**
     * Counts the DOCLINK rows that point at this document's id. Because count() always yields one
     * row, the -1 fallback only appears if the cursor is empty. This method does not call closeDB.
     */
    public long getLinkCount() {

        long docnum = -1;
        String strQ = "select count(_id) from DOCLINK where docid =" + String.valueOf(id);

        Cursor mCursor = getDBAny().rawQuery(strQ, null);
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())
            docnum = mCursor.getLong(0);
        mCursor.close();

        return docnum;
    }

    //Object methods
    @Override
    public long delete() {

        // Removes the document row and then its DOCLINK rows. retCode is reassigned by the second
        // delete, so the value returned is the number of link rows removed, not the document row
        // count.
        long retCode;

        retCode = getDB().delete("DOCUMENT", "_id = ?", new String[]{String.valueOf(id)});
        retCode = getDB().delete("DOCLINK", "docid = ?", new String[]{String.valueOf(id)});

        return retCode;

    }

    /**
     * Returns an array of {file link, content URI, MIME type}. The type is chosen first from the
     * prefix of FileType and then overridden by the file link's extension, or by the web link when
     * the file link is absent.
     */
    public String[] getLinkAndMime() {
        String mime = "file/*";
        String filelink = "";
        String link = FileLink;
        String uriLink = UriLink;
        // These prefix checks only decide the result when FileLink is null or at most 5 characters
        // long. Otherwise the branch below replaces mime.
        if (FileType.startsWith("text")) mime = "text/plain";
        if (FileType.startsWith("file")) mime = "file/*";
        if (FileType.startsWith("video")) mime = "video/*";

        if (FileLink == null || FileLink.length()<=5) {
            if (WebLink != null && WebLink.length() > 5) {
                mime = "*/*";
                link = WebLink;
            }
        }
        else {
            // Only upper- or lower-case .jpg and .png endings count as images. .pdf, .doc and
            // .djvu anywhere in the path map to their own types.
            if (FileLink.endsWith(".JPG") || FileLink.endsWith(".PNG") || FileLink.endsWith(".jpg") || FileLink.endsWith(".png"))
                mime = "image/*";
            else
                if (FileLink.contains(".pdf") || FileLink.contains(".doc") || FileLink.contains(".djvu")) mime = IntentUtils.getDocMime(FileLink);
                else mime = "file/*";
        }

        if (!(link.startsWith("file:") || link.startsWith("http:"))) filelink ="file:///"+link; else filelink = link;
        if (uriLink == null || !(uriLink.startsWith("content") || uriLink.startsWith("http:"))) uriLink ="content:/"+link;

        String[] linkmime = {filelink, uriLink, mime};

        return linkmime;

    }

    /**
     * Returns ItemId when a DOCUMENT row with that _id exists, 0 when it does not, and -1 if
     * reading the cursor throws.
     */
    public static long CheckID(long ItemId) {

        long docId = 0;
        String strQ = "select _id from DOCUMENT where _id = " + String.valueOf(ItemId);

        Cursor mCursor = getDB().rawQuery(strQ, null);

        try {
            mCursor.moveToFirst();
            if (!mCursor.isAfterLast()) {
                docId = mCursor.getLong(0);
            }
        }
        catch (Exception e) {
            // The early return on an exception skips the close call below.
            return -1;
        }
        mCursor.close();

        return docId;
    }

    /**
     * Inserts an "album" row with a caller-chosen _id, userid -1 and docnum 1, and returns the
     * inserted rowid. It returns -1 when insert fails, for example on a duplicate _id, or if an
     * exception is thrown. IconIDX is stored as-is, with no blob.
     */
    public static long addDocumentWithID(long itemId, long sectid, String name, String descr, long IconIDX) {

        long anow = Calendar.getInstance().getTimeInMillis();
        String type = "album";


        long id = -1;

        try {
            ContentValues newValues = new ContentValues();

            // Setting _id explicitly overrides the automatic key. Callers can check for an
            // existing row with CheckID first.
            newValues.put("_id", itemId);
            newValues.put("sectid", sectid);
            newValues.put("userid", -1);
            newValues.put("docnum", 1);
            newValues.put("docname", name);
            newValues.put("docdescription", descr);
            newValues.put("docDateCreate", anow);
            newValues.put("docDateUpdate", anow);
            newValues.put("docType", type);
            newValues.put("ResourceIconId", IconIDX);

            id = getDB().insert("DOCUMENT", null, newValues);

        } catch (Exception e) {}
        return id;
    }

    /**
     * Loads the document row whose _id equals HISTORY.HISTORY_MASTER_ID, using the same column
     * mapping as the other selects. The list is empty if that row does not exist.
     */
    public static ABCDBList<DOCUMENT> selectHistoryAndGold() {
        long aid;
        long sectid;
        long userid;
        long setid;
        long num;
        String name;
        String description;
        String content;
        String filelink;
        String auxlink;

        long datecreated;
        long dateupdated;
        long dateout;
        long isactual;
        long selecton;
        float starlevel;
        long masterid;
        String abcid;
        String typefile;
        String clsName;


        // Only the row with _id HISTORY_MASTER_ID is selected, so the list holds at most one
        // document.
        String strQ = "SELECT DOCUMENT.* FROM DOCUMENT WHERE _id = " + String.valueOf(HISTORY.HISTORY_MASTER_ID);

        // The id is a constant joined into the SQL, so no bound arguments are passed.
        Cursor mCursor = getDB().rawQuery(strQ, null);

        ABCDBList<DOCUMENT> arr = new ABCDBList<DOCUMENT>();
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast())      {
            do      {
                aid = mCursor.getLong(0);
                sectid = mCursor.getLong(1);
                userid = mCursor.getLong(2);
                setid = mCursor.getLong(3);
                num = mCursor.getLong(4);
                name = mCursor.getString(5);
                description = mCursor.getString(6);
                content = mCursor.getString(7);
                filelink = mCursor.getString(8);
                auxlink = mCursor.getString(9);
                datecreated = mCursor.getLong(10);
                dateupdated = mCursor.getLong(11);
                dateout = mCursor.getLong(12);
                isactual = mCursor.getLong(13);
                selecton = mCursor.getLong(14);
                starlevel = mCursor.getFloat(15);
                masterid = mCursor.getLong(16);
                abcid = mCursor.getString(17);
                clsName = mCursor.getString(18);
                typefile = mCursor.getString(19);
                String imageLink = mCursor.getString(20);
                String audioLink = mCursor.getString(21);
                String webLink = mCursor.getString(22);
                long readonly = mCursor.getLong(23);

                DOCUMENT re = new DOCUMENT(aid, sectid, userid, setid, num, name, description,
                        content, filelink, auxlink, datecreated, dateupdated, dateout,
                        isactual, selecton, starlevel, masterid, abcid, typefile,
                        imageLink, audioLink, webLink, readonly);

                re.ClassName = clsName;
                re.Photo = mCursor.getBlob(24);
                re.ATag = mCursor.getString(25);
                re.updateIconByIDX(mCursor.getLong(27));
                re.IsLocal = mCursor.getLong(28);
                arr.add(re);
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        closeDB();
        return arr;
    }
}
