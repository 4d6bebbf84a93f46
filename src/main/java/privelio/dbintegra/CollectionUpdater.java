/*
 * Keeps a static registry of record updates, shared by all callers, and runs the ones a collection
 * has not yet received. AddUpdate registers an update; CheckUpdate compares each update's
 * UPDATE_NO with the UpdateVersionNo of every matching collection, starts the newer ones and
 * stores the new number.
 */
package privelio.dbintegra;

import java.util.ArrayList;

public class CollectionUpdater {
	
	static ArrayList<ABCRecordsUpdate>  Updates = new ArrayList<ABCRecordsUpdate>();
	
	public CollectionUpdater()
	{		
	}
	
	public static void  AddUpdate(ABCRecordsUpdate ABCUpdate)
	{
		Updates.add(ABCUpdate);
	}
	
	public static long getUpdateNo(String  CollectionABCID)
	{
		long idx=0;
        for (int i=0; i<Updates.size();i++)
        {	
        	// Matches when the given id contains the update's ABCID, so the first registered
        	// update that is a substring wins; 0 means no match.
        	if (CollectionABCID.contains(Updates.get(i).ABCID))
        	{
        		idx = Updates.get(i).UPDATE_NO;
        		break;
        	}
        }
        return idx;
	}
	
	public static long StartUpdate(String  CollectionABCID)
	{
		long retval=0;
        for (int i=0; i<Updates.size();i++)
        {	
        	// Unlike getUpdateNo, this needs the whole id to match, ignoring case.
        	if (CollectionABCID.equalsIgnoreCase(Updates.get(i).ABCID))
        	{
        		retval = Updates.get(i).StartUpdate(Updates.get(i).UPDATE_NO);
        		break;
        	}
        }
        return retval;
	}
	
	public static void  CheckUpdate()
	{
		// reads for collections  -> check for updates -> start the update
		ArrayList<COLLECTION> Collects = COLLECTION.selectAll();
		for (int i=0; i < Updates.size();i++)
		{
			for (int k=0; k<Collects.size();k++)
			{
				if (Collects.get(k).abcID.contains(Updates.get(i).ABCID))
				{
					// Example: UPDATE_NO 3 against a stored 2 runs the update and records 3, while
					// an equal or lower number is skipped.
					if (Updates.get(i).UPDATE_NO > Collects.get(k).UpdateVersionNo)
					{
						// run the update and store its number in the collection
						Updates.get(i).StartUpdate(Updates.get(i).UPDATE_NO);
						Collects.get(k).setUpdateVersionNo(Updates.get(i).UPDATE_NO);
					}
				}				
			}				
		}
		Collects.clear();
	}
}
