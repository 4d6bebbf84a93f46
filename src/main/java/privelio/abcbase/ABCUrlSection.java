/*
 * A titled, described node of a link tree that is itself the ordered list of its documents. Its
 * icon index is left at 0 until set.
 */
package privelio.abcbase;

import java.util.ArrayList;

/**
 * Section of a link tree: holds its documents in the order they are added.
 */
public class ABCUrlSection extends ArrayList<ABCUrlDoc> {

	public String abcID;
	public String Title;
	public String Description;
	public long ResourceIconIDX = 0;

	public ABCUrlSection(String abcID, String Title, String Description) {
		this.abcID = abcID;
		this.Title = Title;
		this.Description = Description;
	}
}
