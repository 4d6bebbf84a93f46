/*
 * Header row for the list adapters. isSection always returns true, so adapters cast it to
 * SectionItem and show its title plus suffix, with an optional resource icon, image path or
 * bitmap.
 */
package privelio.db_listview;

import android.graphics.Bitmap;

public class SectionItem implements Item{

  public int iconRes;
  public float StarLevel;
  /**
   * Fixed at construction, so only the suffix can change the displayed text later.
   */
  private final String title;
  private String suffix;
  private long idKey; 
  private String ATag;
  /**
   * Backs getImagePath. ViewDocAdapter loads the header icon from this path when it is longer than
   * five characters.
   */
  private String filePath;
  private Item Master;
  
  public Bitmap bmIcon = null;
 
  /**
   * This constructor leaves iconRes at 0, which the adapters treat as having no section icon.
   */
  public SectionItem(String title) {
	   ATag="";
	   filePath="";
	   StarLevel=0f;
       this.title = title;
       this.suffix = "";
 }
  public SectionItem(String title, int iconres) {
	   ATag="";
	   filePath="";
	   StarLevel=0f;
       this.title = title;
       this.iconRes = iconres;
       this.suffix = "";
   }
  
  public boolean isSection() {
          return true;
  }

  public int getIconRes() {
	  return this.iconRes;
  }
  public void setIconRes(int icoid) {
	  iconRes = icoid;
  }
  
  public void setImagePath(String path) {
	  this.filePath = path;
  }
  public String getImagePath() {
	  return this.filePath == null ? "" : this.filePath;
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
  public void setMaster(Item mid) {
	  this.Master = mid;
  }
  public String getATag() {
	  return ATag == null ? "" : ATag;
  }
  public void setATag(String tag) {
	  ATag = tag;
  }

  /**
   * Recycles the bitmap being replaced; ClearMemory recycles the current one and sets it to null.
   */
  public void setBitmap(Bitmap icon) {
	 if (bmIcon != null) bmIcon.recycle();
	 bmIcon = icon;
  }
  public Bitmap getBitmap() {
	  return bmIcon;
  }
  
  public String getTitle() {
          return this.title;
  }
  public String getSuffix() {
          return this.suffix;
  }
  public void setSuffix(String suf) {
	  this.suffix = suf;
  }
  
  public float getStarLevel() {
      return StarLevel;
  }

  public void ClearMemory() {
    if (bmIcon != null) { bmIcon.recycle(); bmIcon=null; }
  }
  
}
