/*
 * Builds list rows for a mixed list of section headers and document-link entries. getView looks up
 * the Item at the position and inflates either a section layout or an entry layout, depending on
 * isSection. It then fills in the title, the summary and an icon. An entry's icon comes from a
 * shrunken image file when the image path is long enough; otherwise it comes from a positive
 * resource id, then a stored bitmap, then a drawable chosen by the FileType prefix.
 */
package privelio.db_listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import privelio.tradingworldinfo.ABCActivityConfig;
import privelio.tradingworldinfo.R;

public class DocLinkAdapter  extends ArrayAdapter<Item>{

  /**
   * The same list is handed to ArrayAdapter, so items.get and getItem return the same element for
   * a given position.
   */
  private ArrayList<Item> items;
  private LayoutInflater vi;
	private Context context;
  
  public DocLinkAdapter(Context context,ArrayList<Item> items) {
          super(context,0, items);
          this.items = items;
          this.context = context;
          vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every non-null item gets a newly inflated row, so convertView is handed back unchanged
		// only when the item at the position is null.
		View v = convertView;
			 Item i = items.get(position);
          if (i != null) {
        		   if(i.isSection()){
                     SectionItem si = (SectionItem)i;
                     v = vi.inflate(R.layout.sol_listsection, null);
                     // The header row has its click and long-click handling removed and is marked
                     // not long-clickable.
                     v.setOnClickListener(null);
                     v.setOnLongClickListener(null);
                     v.setLongClickable(false);

                     final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
                     ImageView icon = (ImageView) v.findViewById(R.id.section_row_icon);
                     sectionView.setText(si.getTitle()+si.getSuffix());
                     if ((icon != null) && (getItem(position).getIconRes() != 0)) icon.setImageResource(getItem(position).getIconRes()); 
                 }else{
                     EntryItem ei = (EntryItem)i;
                     v = vi.inflate(R.layout.sol_doclink, null);
                     final TextView title = (TextView)v.findViewById(R.id.list_item_entry_title);
                     final TextView subtitle = (TextView)v.findViewById(R.id.list_item_entry_summary);
                     ImageView icon = (ImageView)v.findViewById(R.id.item_row_icon); 
                     
                     if (title != null) title.setText(ei.title + ei.getSuffix());
                     if (subtitle != null) subtitle.setText(ei.subtitle);
                     if (icon !=  null) {
                  	   try {
                  	      // A path longer than five characters takes priority. An empty path
                  	      // (length 0) skips on to the resource-id and file-type fallbacks.
                  	      if (ei.getImagePath().length() > 5) { 
                  	         icon.setImageBitmap(ABCActivityConfig.ShrinkBitmap(ei.getImagePath(),100,100));
                  	      } else {
                  	      // Only a positive resource id is used here; -1, for example, falls
                  	      // through to the bitmap check. FileType starts as an empty string, which
                  	      // matches none of the prefixes, so a fresh entry ends at the generic
                  	      // document icon.
                  	      if ((ei.getIconRes() !=0) && (ei.getIconRes() > 0)) icon.setImageResource(ei.getIconRes());
                  	      else if (ei.getBitmap() != null) icon.setImageBitmap(ei.getBitmap());
         	                else if (ei.FileType.startsWith("web")) icon.setImageResource(R.drawable.weba);
         	                else if (ei.FileType.startsWith("audio")) icon.setImageResource(R.drawable.signal_small);
         	                else if (ei.FileType.startsWith("video")) icon.setImageResource(R.drawable.video_small);  
         	                else icon.setImageResource(R.drawable.docfile_small);  
                  	      }
         	             } catch(Exception e) {
         	            	 // Any failure while setting the icon, such as a null FileType, shows
         	            	 // a short toast, and the row is still returned.
         	            	 Toast.makeText(context, "DocLinkAdapter!",Toast.LENGTH_SHORT).show();
         	             }
          	          } 
                 }
              }
          
         return v;
   }
}
