/*
 * A titled, described node that is itself the ordered list of its links. Its icon index stays 0
 * unless it is set after construction.
 */
package privelio.abcbase;

import java.util.ArrayList;

/**
 * Document of a link tree: holds its links in the order they are added.
 */
public class ABCUrlDoc extends ArrayList<ABCUrlLink> {

	public String abcID;
	public String Title;
	public String Description;
	public long ResourceIconIDX = 0;

	public ABCUrlDoc(String abcID, String Title, String Description) {
		this.abcID = abcID;
		this.Title = Title;
		this.Description = Description;
	}
}
