/*
 * A titled, described node of a link tree that is itself the ordered list of its sections. Its
 * icon index is left at 0 until set.
 */
package privelio.abcbase;

import java.util.ArrayList;

/**
 * Group of a link tree: holds its sections in the order they are added.
 */
public class ABCUrlSectGroup extends ArrayList<ABCUrlSection> {

	public String abcID;
	public String Title;
	public String Description;
	public long ResourceIconIDX = 0;

	public ABCUrlSectGroup(String abcID, String Title, String Description) {
		this.abcID = abcID;
		this.Title = Title;
		this.Description = Description;
	}
}
