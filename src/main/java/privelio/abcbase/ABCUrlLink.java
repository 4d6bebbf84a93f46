/*
 * Holds one link's identity, address, icon index and flags. The boolean constructor arguments are
 * stored as 1 or 0, and the description starts as an empty string, never null.
 */
package privelio.abcbase;

/**
 * Web link of a link tree. The flags are kept as 1 or 0, the form DOCLINK.addLink stores.
 */
public class ABCUrlLink {

	public String abcID;
	public String Title;
	public String Description = "";
	public String UrlLink;
	public long IsLocal;
	public long OverviewOn;
	public long ReklamaOn;
	public long ResourceIconIDX;

	public ABCUrlLink(String abcID, String Title, String UrlLink, long iconIndex,
			boolean isLocal, boolean overviewOn, boolean reklamaOn) {
		this.abcID = abcID;
		this.Title = Title;
		this.UrlLink = UrlLink;
		ResourceIconIDX = iconIndex;
		// true becomes 1 and false 0, so readers of these fields compare them with 1 instead of
		// treating them as booleans.
		IsLocal = isLocal ? 1 : 0;
		OverviewOn = overviewOn ? 1 : 0;
		ReklamaOn = reklamaOn ? 1 : 0;
	}

	/**
	 * Without an icon index the link keeps 0, so the lists choose an icon by its type.
	 */
	public ABCUrlLink(String abcID, String Title, String UrlLink,
			boolean isLocal, boolean overviewOn, boolean reklamaOn) {
		this(abcID, Title, UrlLink, 0, isLocal, overviewOn, reklamaOn);
	}
}
