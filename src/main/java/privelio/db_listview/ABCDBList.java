/*
 * An ArrayList of Item subclasses with one added bulk call, ClearMemory, that releases the items
 * before emptying the list.
 */
package privelio.db_listview;

import java.util.ArrayList;

public class ABCDBList<T extends Item> extends ArrayList<T> {
	 
	  /**
	   * Recycles each item's bitmap before dropping the items, so the list always ends empty.
	   */
	  public void ClearMemory()
	  {
		  int ii;
		  for (ii=0;ii<this.size();ii++) this.get(ii).ClearMemory();
		  this.clear();
	  };
}
