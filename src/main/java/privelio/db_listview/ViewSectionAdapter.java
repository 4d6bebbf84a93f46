/*
 * Builds list rows like EntryAdapter, with section headers in sol_listsection and entries in
 * view_listentry. Entry icons use the stored bitmap first, then a non-zero resource id. Last comes
 * an image shrunk from the image path when the path is longer than five characters, requested with
 * 50 by 45 arguments instead of 100 by 100.
 */
package privelio.db_listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import privelio.tradingworldinfo.ABCActivityConfig;
import privelio.tradingworldinfo.R;

public class ViewSectionAdapter  extends ArrayAdapter<Item>{

  private ArrayList<Item> items;
  private LayoutInflater vi;
  private Context context;
  
  public ViewSectionAdapter(Context context,ArrayList<Item> items) {
          super(context,0, items);
          this.context = context;
          this.items = items;
          vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is returned as it is only for a null item; otherwise each call inflates a
		// new row.
		View v = convertView;
          
          final Item i = items.get(position);
          if (i != null) {
        		   if(i.isSection()){
                     final SectionItem si = (SectionItem)i;
                     v = vi.inflate(R.layout.sol_listsection, null);
                     // Header rows have their click and long-click listeners cleared.
                     v.setOnClickListener(null);
                     v.setOnLongClickListener(null);

                     final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
                     ImageView icon = (ImageView) v.findViewById(R.id.section_row_icon);
                     sectionView.setText(si.getTitle()+si.getSuffix());
                     // getItem(position) is the same SectionItem, since the adapter was built over
                     // the same list. A zero id leaves the layout's icon in place.
                     if ((icon != null) && (getItem(position).getIconRes() != 0)) icon.setImageResource(getItem(position).getIconRes()); 
                 }else{
                     final EntryItem ei = (EntryItem)i;
                     v = vi.inflate(R.layout.view_listentry, null);
                     final TextView title = (TextView)v.findViewById(R.id.list_item_entry_title);
                     final TextView subtitle = (TextView)v.findViewById(R.id.list_item_entry_summary);
                     ImageView icon = (ImageView)v.findViewById(R.id.item_row_icon); 
                     
                     if (title != null) title.setText(ei.title + ei.getSuffix());
                     if (subtitle != null) subtitle.setText(ei.subtitle);
                     if (icon !=  null) {
                  	   // Exceptions from any of the icon sources are discarded silently.
                  	   try {
                  		 if (getItem(position).getBitmap() != null) icon.setImageBitmap(getItem(position).getBitmap());
                         else if (getItem(position).getIconRes() !=0) icon.setImageResource(getItem(position).getIconRes());
                         else if (getItem(position).getImagePath().length() > 5) { 
                      	   // For example, an entry with no bitmap, an iconRes of 0 and a
                      	   // 12-character image path reaches this branch and gets a 50 by 45
                      	   // request. A path of five characters or fewer leaves the icon
                      	   // unchanged.
                      	   Bitmap mBitmap = ABCActivityConfig.ShrinkBitmap(getItem(position).getImagePath(),50,45);
        		           icon.setImageBitmap(mBitmap);
                         }

        	            } catch(Exception e) {}
          	          } 
                 }
              }
         return v;
   }
}
