/*
 * Holds one list entry: title, summary, link strings, file type, resource indexes, star level and
 * an optional bitmap icon, and implements Item for the adapters. The icon can be a layout resource
 * id set directly, or one resolved from a resource index through ABCResourceController. The bitmap
 * is recycled whenever it is replaced or cleared.
 */
package privelio.db_listview;

import android.graphics.Bitmap;

import privelio.abcbase.ABCResourceController;
import privelio.tradingworldinfo.ABCActivityConfig;

public class EntryItem implements Item{

	public static ABCResourceController AbcR = ABCActivityConfig.ABCResource;
	
	public String title, subtitle;
	private String suffix;

    public Bitmap bmIcon =null;
    public String FileLink, UriLink, WebLink,AudioLink, ImageLink;
    public String ATag;

    public String FileType; 
    public long ResourceIDX, ResourceIconIDX; 

    public byte[] Photo;
    public int iconRes;
    public float StarLevel;
    public long idKey; 
    public long IsLocal;
    
    private Item Master;

  /**
   * Every link string, the tag, the suffix and FileType start as empty strings rather than null.
   * That lets adapter calls such as length and startsWith work on a fresh entry.
   */
  public EntryItem(String title, String subtitle, int iconres) {
	   ResourceIDX=0;
	   ResourceIconIDX=0;
		  
	   StarLevel=0f;
	   IsLocal=1;
		   
       this.title = title;
       this.subtitle = subtitle;
       iconRes = iconres;
       this.suffix = "";
       this.FileLink = "";
       this.UriLink = "";
       this.WebLink = "";
       this.AudioLink = "";
       this.ImageLink = ""; 
       ATag = "";
       this.FileType = "";
  }
  
  public boolean isSection() {
          return false;
  }

  public int getIconRes() {
	  return iconRes;
  }
  public void setIconRes(int iconidx) {
      iconRes = iconidx;
  }

  public void updateIconByIDX(long abcIDX) {
      ResourceIconIDX = abcIDX;
	  // A positive index maps through ABCResourceController; zero or negative clears the icon.
	  iconRes = (abcIDX > 0) ? ABCResourceController.getResId(abcIDX) : 0;
  }
  /**
   * Recomputes iconRes from the stored ResourceIconIDX, for use after that public field has been
   * assigned directly.
   */
  public void updateIconByIDX() {
	  iconRes = (ResourceIconIDX > 0) ? ABCResourceController.getResId(ResourceIconIDX) : 0;
   }
  
  public void setImagePath(String path) {
	  this.ImageLink = path;
  }
  public String getImagePath() {
	  return this.ImageLink == null ? "" : this.ImageLink;
  }

  public long getItemId() {
	  return idKey;
  }
  public void setItemId(long key) {
	  this.idKey = key;
  }
  public Item getMaster() {
	  return Master;
  }
  public void setMaster(Item mitem) {
	  Master = mitem;
  }
  public String getATag() {
	  return ATag == null ? "" : ATag;
  }
  public void setATag(String tag) {
	  ATag = tag;
  }
  
  /**
   * The previous bitmap is recycled before the new one is stored, so the old bitmap must not be
   * drawn anywhere afterwards.
   */
  public void setBitmap(Bitmap icon) {
	 if (bmIcon != null) bmIcon.recycle();
	 bmIcon = icon;
  }

  public Bitmap getBitmap() {
	  return bmIcon;
  }
  
  public String getTitle() {
	  return title;
  }
  public String getSuffix() {
	  return suffix;
  }
  public void setSuffix(String suf) {
	  this.suffix = suf;
  }
  
  public float getStarLevel() {
	  return StarLevel;
  }
  
  /**
   * After this call, getBitmap returns null and the adapters fall back to the resource id or the
   * image path.
   */
  public void ClearMemory() {
	 if (bmIcon != null) { bmIcon.recycle(); bmIcon=null; }
  }
}
