/*
 * Contract shared by section headers and entries in the list adapters. isSection decides which
 * layout and cast an adapter uses, while the icon, image path, bitmap, title and suffix feed the
 * row views.
 */
package privelio.db_listview;

import android.graphics.Bitmap;

public interface Item {
	 public boolean isSection();
	 public void setIconRes(int iconidx);
	 public int getIconRes();
	 public void setImagePath(String path);
	 public String getImagePath();
	 public long getItemId();
	 public void setItemId(long key);
	 public Item getMaster();
	 public void setMaster(Item mitem);
	 public String getATag();
	 public void setATag(String tag);
	 public void setBitmap(Bitmap icon);
	 public Bitmap getBitmap();
	 public String getTitle();
	 public String getSuffix();
	 public void setSuffix(String suf);
	 public float getStarLevel();
	 public void ClearMemory();
}
