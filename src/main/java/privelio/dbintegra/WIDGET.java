/*
 * Stores widget settings as rows of the DOCSET table, tagged "WIDGET" followed by the widget
 * number, with the linked document id in ResourceId and an icon index in ResourceIconId. The
 * readers rebuild a WIDGET from a row, map a stored icon index of 0 to defaultIconIdx and parse
 * the widget number back out of the tag. SettingWidgetInfo is the upsert entry point. It updates
 * the row found by selectByWidgetID, or else calls addWidget, which first removes rows with the
 * same tag so that one row remains per widget number.
 */
package privelio.dbintegra;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Scanner;

public class WIDGET extends DBTable {

	  public long widgetID;
	  public String Name;
	  public String Description;
      public long docID;

	 static final String WIDGET_CODE = "WIDGET";

     /**
      * Icon index the readers use when a row stores 0 in ResourceIconId.
      */
     public static long defaultIconIdx = 62L;


     public  WIDGET(String aboutSection,String aboutDoc){
	        super("DOCSET",aboutDoc);
	  }

    /**
     * Loads all DOCSET rows sorted by name and keeps only those whose tag contains "WIDGET"; other
     * document sets are skipped. The tag is copied into abcID and the document id into both docID
     * and ResourceIDX.
     */
    static public  ArrayList<WIDGET> selectAll(){
		    Cursor mCursor = getDBR().query("DOCSET", null, null, null,null, null, "DocSetName");
			ArrayList<WIDGET> arr = new ArrayList<WIDGET>();
			mCursor.moveToFirst();
		    if (!mCursor.isAfterLast()) {
		        do {
		        	String tagCode = mCursor.getString(3);
		        	if (tagCode.contains(WIDGET_CODE))
			  			{
			               WIDGET obj = new WIDGET("","");
			   			   obj.id = mCursor.getLong(0);
			               obj.Name = mCursor.getString(1);
			               obj.Description = mCursor.getString(2);
                           obj.abcID = mCursor.getString(3);
                           obj.docID= mCursor.getLong(4);


                           long resIconId = mCursor.getLong(5);
                           if (resIconId == 0) {
                               resIconId = defaultIconIdx;
                           }
                           obj.updateIconByIDX(resIconId);



                           obj.title = obj.Name;
			               obj.subtitle = obj.Description;
                           obj.idKey = obj.id;

                           obj.ResourceIDX = obj.docID;

                           // the widget id is the number following the "WIDGET" tag prefix
			               int idxNum = obj.abcID.indexOf(WIDGET_CODE) + WIDGET_CODE.length();
			               String strId = obj.abcID.substring(idxNum);
			               Scanner sc = new Scanner(strId);
			               obj.widgetID = sc.nextInt();

			               arr.add(obj);
			   			}
		        } while (mCursor.moveToNext());
		    }   
	        mCursor.close();
	        closeDB();
 
	        return arr;  
	  }
	  
    /**
     * Finds the row whose tag is exactly the prefix plus WidgId, taking the lowest _id when
     * duplicates exist, and returns null when none matches. The object is built the same way as in
     * selectAll.
     */
    static public WIDGET selectByWidgetID(long WidgId)
      {
	      WIDGET obj = null;
	      Cursor mCursor = getDB().query("DOCSET", null, // table;
	    		       " Tag = ?", new String[]{WIDGET_CODE + String.valueOf(WidgId)}, null,null, "_id");
	 	  mCursor.moveToFirst();
		  if (!mCursor.isAfterLast()) 
			  {                 
			     obj =   new WIDGET("DOCSET","");
                 obj.id = mCursor.getLong(0);
                 obj.Name = mCursor.getString(1);
                 obj.Description = mCursor.getString(2);
                 obj.abcID = mCursor.getString(3);
                 obj.docID= mCursor.getLong(4);
                 long resIconId = mCursor.getLong(5);
                 if (resIconId == 0) {
                     resIconId = defaultIconIdx;
                 }
                 obj.updateIconByIDX(resIconId);



                 obj.title = obj.Name;
                 obj.subtitle = obj.Description;
                 obj.idKey = obj.id;

                 obj.ResourceIDX = obj.docID;

                 int idxNum = obj.abcID.indexOf(WIDGET_CODE) + WIDGET_CODE.length();
                 String strId = obj.abcID.substring(idxNum);
                 Scanner sc = new Scanner(strId);
                 obj.widgetID = sc.nextInt();
			  }
          mCursor.close();  
          return obj;
      }
    
      /**
       * Passing 0 as the icon index keeps the current ResourceIconIDX in the update.
       */
      public long Update(String aName, String aDescr,long widgId,long docId) {

          return Update( aName,  aDescr, widgId, docId, 0);
      }

	    /**
	     * Rewrites every stored column from the arguments. The tag is rebuilt from widgId, so the
	     * row can move to another widget number. A nonzero iconIdx replaces the in-memory icon
	     * index before it is written. Returns the number of rows updated for this object's id.
	     */
	    public long Update(String aName, String aDescr, long widgId, long docId ,long iconIdx ){
	    
	       Name = aName;
	       Description = aDescr;
	       widgetID = widgId;
	       abcID = WIDGET_CODE + String.valueOf(widgId);
	       docID = docId;
           ResourceIDX = docId;

           if (iconIdx != 0)
           {
               ResourceIconIDX = iconIdx;
           }

           title = aName;
           subtitle = aDescr;


           ContentValues cv = new ContentValues();
	     	cv.put("DocSetName", Name);
	     	cv.put("Description",Description);
	     	cv.put("Tag", abcID);
	     	cv.put("ResourceId", Long.valueOf(docID));
            cv.put("ResourceIconId", Long.valueOf(ResourceIconIDX));

	     	long ni = getDB().update(TABLE_NAME , cv, "_id = ?", new String[]{String.valueOf(id) });
	     	return ni;
	     }


        /**
         * Returns the database id of the row that now holds the widget settings: the existing
         * row's id after an update, or addWidget's result, -1 on failure, for a new widget.
         */
        static  public long SettingWidgetInfo(String aName, String aDescr, long widgId, long docId, long iconIdx)
        {
            WIDGET ws = selectByWidgetID(widgId);
            long xid;

            if (ws != null)
            {
                ws.Update(aName ,  aDescr,  widgId,  docId,  iconIdx);
                xid = ws.id;
            }
            else
            {
                xid = addWidget(aName ,  aDescr,  widgId,  docId,  iconIdx);
            }

            return xid;
        }




        /**
         * Deleting first leaves at most one row per widget tag after the insert. Returns the new
         * row id, or -1 if the insert fails or throws; in that case the earlier delete still
         * stands.
         */
        static public long addWidget(String aName, String aDescr, long widgId, long docId ,long iconIdx){
	                        
        	//DELETE COPY NAME OF SIMILAR WIDGET
        	getDB().delete("DOCSET", "Tag = ?", new String[]{WIDGET_CODE + String.valueOf(widgId) });
		    
        	ContentValues cv = new ContentValues();
		    long xid = -1;
		    try {
		    	cv.put("DocSetName", aName);
		    	cv.put("Description",aDescr);
		    	cv.put("Tag", WIDGET_CODE + String.valueOf(widgId));
		    	cv.put("ResourceId", Long.valueOf(docId));
                cv.put("ResourceIconId", Long.valueOf(iconIdx));

		    	 xid = getDB().insert("DOCSET", null, cv);
		    }
		    catch (Exception ex)
		    {
		    	
		    }		   
		    return xid;
	  }

	    /**
	     * Returns the _id of the first row tagged with this widget number, or -1 if there is none.
	     */
	    static public long  getDbId(long widgId)
        {
            long xid = -1;
	      		Cursor mCursor = getDB().query("DOCSET", null, // table;
	    												"Tag = ?", new String[]{WIDGET_CODE +
                                String.valueOf(widgId)}, null,null,null);
	  
	 	       mCursor.moveToFirst();
		    if (!mCursor.isAfterLast()) {                
		
				Long line_id = mCursor.getLong(0);
				xid = line_id;		    	
			} 
	   	mCursor.close();
	   	return xid;
	 }
	    
	  /**
	   * Removes every DOCSET row tagged with this widget number.
	   */
	  static public void DeleteWidgetInfo(long widgId)
	  {
		     getDB().delete("DOCSET", "Tag = ?", new String[]{WIDGET_CODE + String.valueOf(widgId) });
 }
}
