/*
 * Application object that records itself as a static singleton and holds process-wide selection
 * state: the current COLLECTION and SECTGROUP. onCreate saves the process id, stamps
 * ABCActivityConfig.ADMOD_TimeLastShow with the current time, and calls
 * ControlApplicationExternalDir. The setCollection overloads reload only when the cached
 * collection does not match. setSelectedGroup always reloads the group, then either decodes its
 * photo into a bitmap or falls back to the docset icon. CheckCollectionUpdate starts an update
 * when a newer update number is reported.
 */
package privelio.tradingworldinfo;

import android.app.Application;

import java.util.Calendar;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.CollectionUpdater;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.SECTGROUP;

public class ABCTradingWorldInfo extends Application {
	
    /**
     * Set both in the constructor and in onCreate; it is null until the application object exists.
     */
    private static ABCTradingWorldInfo instance = null;

    public static ABCTradingWorldInfo getInstance() { 
        return instance;
    }
    public ABCTradingWorldInfo() { 
        instance = this; 
    } 

    public static COLLECTION _Collection = null;
    public static SECTGROUP _SelectedGroup = null;

    int pid;
    /**
     * Sends SIGNAL_KILL to the process id saved in onCreate, which is this app's own process.
     */
    public void StopMyApp()
    {
    	android.os.Process.sendSignal(pid, android.os.Process.SIGNAL_KILL);
    }
    
    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    @Override
    public void onCreate() { 
        instance = this;
        pid = android.os.Process.myPid();
        super.onCreate();
        
        ABCActivityConfig.ADMOD_TimeLastShow = Calendar.getInstance().getTimeInMillis();

		ABCActivityConfig.ControlApplicationExternalDir();
  
   }
    

    public static COLLECTION getCollection() {
		return _Collection;
	}

	public static void setCollection(long cId) {
		// A cached collection with the same id is kept without rereading it.
		if( _Collection==null || _Collection.id!=cId)
			_Collection = COLLECTION.select(cId);
	}

	public static void setCollection(String abcID) {
		// Keeps the cached collection when its abcID starts with the requested id; for example, a
		// cached "ABC12" satisfies a request for "ABC1".
		if( _Collection==null || !_Collection.abcID.startsWith(abcID))
			_Collection = COLLECTION.selectByABCID(abcID);
	}

	
	public static void setSelectedGroup(long grId) {
		// A failed lookup leaves _SelectedGroup null.
		_SelectedGroup = SECTGROUP.select(grId);
		if(_SelectedGroup != null)
		{
			// A photo shorter than 10 bytes counts as none and gets the docset icon. A decode
			// failure is ignored, so that group gets neither a bitmap nor the docset icon.
			if(_SelectedGroup.Photo != null && _SelectedGroup.Photo.length>=10)
			{
				try{
					_SelectedGroup.setBitmap(DBTable.convertByteArrayToBitmap(_SelectedGroup.Photo));
				}catch(Exception e){}
			}
			else
			{
				_SelectedGroup.setIconRes(R.drawable.docset);
			}

		}
	}
	
	
	public static SECTGROUP setSelectedGroup(String groupABCID) {
		_SelectedGroup = SECTGROUP.select(groupABCID);
		// Returns null when no group matches; otherwise it returns the prepared group.
		if(_SelectedGroup == null)
			return null;
		
		if(_SelectedGroup.Photo != null && _SelectedGroup.Photo.length>=10)
		{
			try{
				_SelectedGroup.setBitmap(DBTable.convertByteArrayToBitmap(_SelectedGroup.Photo));
			}catch(Exception e){}
		}
		else
		{
			_SelectedGroup.setIconRes(R.drawable.docset);
		}
		return _SelectedGroup;
	}
	
	public static SECTGROUP getSelectedGroup() {
		return _SelectedGroup;
	}
	
	
	public static void CheckCollectionUpdate(COLLECTION theCollection)
	{
		long UpdateNo = CollectionUpdater.getUpdateNo(theCollection.abcID);
		// If the reported number is 7 and the stored one is 5, StartUpdate runs. A result of 7
		// goes through setUpdateVersionNo; any other result only assigns the field. An equal or
		// lower number does nothing.
		if( UpdateNo > theCollection.UpdateVersionNo)	// available update
		{
			long retNo = CollectionUpdater.StartUpdate(theCollection.abcID);
			if(retNo == UpdateNo) // OK
				theCollection.setUpdateVersionNo(retNo);
			else
				theCollection.UpdateVersionNo = retNo;
		}
	}
}
