/*
 * Builds rows for a document view: section items use view_doctitle and entries use view_doclink.
 * The entry layout adds a button that opens the entry's UriLink with an ACTION_VIEW intent. Both
 * row kinds then share one icon step. It prefers a shrunken image from the item's image path, then
 * a non-zero resource id, then a stored bitmap, and shows the calendar2a drawable on any error.
 */
package privelio.db_listview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import privelio.tradingworldinfo.ABCActivityConfig;
import privelio.tradingworldinfo.R;

public class ViewDocAdapter extends ArrayAdapter<Item>{

  private ArrayList<Item> items;
  private LayoutInflater vi;
  private Context context;

  public ViewDocAdapter(Context context,ArrayList<Item> items) {
          super(context,0, items);
          this.context = context;
          this.items = items;
          vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
          
          final Item i = items.get(position);
          if (i != null) {
              // Declared outside the branches so the shared icon step below serves both headers
              // and entries.
              ImageView icon=null;
        	  if(i.isSection()){
                     final SectionItem si = (SectionItem)i;
                     v = vi.inflate(R.layout.view_doctitle, null);

                     final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
                     sectionView.setText(si.getTitle()+si.getSuffix());

                     icon = (ImageView) v.findViewById(R.id.section_row_icon);
                 }else{
                     final EntryItem ei = (EntryItem)i;
                     v = vi.inflate(R.layout.view_doclink, null);
                     final TextView title = (TextView)v.findViewById(R.id.list_item_entry_title);
                     final TextView subtitle = (TextView)v.findViewById(R.id.list_item_entry_summary);
                     final Button btnLinkGo = (Button)v.findViewById(R.id.btnLinkGo);
                     icon = (ImageView)v.findViewById(R.id.item_row_icon); 
                     
                     if (title != null) title.setText(ei.title + ei.getSuffix());
                     if (subtitle != null) {
                    	 // A null or empty subtitle hides the summary view entirely instead of
                    	 // showing blank text.
                    	 if ((ei.subtitle == null) || (ei.subtitle.length()==0)) { subtitle.setVisibility(View.GONE); } else subtitle.setText(ei.subtitle);
                     }

                     if (btnLinkGo != null) {
                    	 // The button's tag carries the link, and the click handler reads it back
                    	 // from the tag rather than from the entry.
                    	 btnLinkGo.setTag(ei.UriLink);
                    	 // The star level is truncated to an integer, so 3.7 shows as "* 3". At 0,
                    	 // the button keeps its layout text.
                    	 if (ei.StarLevel > 0f) btnLinkGo.setText("* "+String.valueOf((int)ei.StarLevel)); 
                    	 // A focusable button inside a ListView row takes focus away from the row,
                    	 // so the button is made non-focusable to keep row clicks working.
                    	 btnLinkGo.setFocusable(false);
                    	 btnLinkGo.setOnClickListener(new View.OnClickListener(){
           	                public void onClick(View v) {
           	                	try {
          	                		// A null UriLink makes getTag().toString() throw, and a URI
          	                		// with no matching activity makes startActivity throw. Both
          	                		// are caught, and the click then does nothing.
          	                		String bTag = btnLinkGo.getTag().toString();
          	                	    Uri uri = Uri.parse(bTag); 
           	   		               Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
           	   		               context.startActivity(intent);  
           	                	    } catch(Exception e) {}
           	            }});  
           	            
                     }
                 }
          if (icon !=  null) {
        	   // Tags the icon with the image path it is loaded from.
        	   icon.setTag(i.getImagePath());
        	   try {
        	      if (i.getImagePath().length() > 5) { 
        	    	Bitmap mBitmap = ABCActivityConfig.ShrinkBitmap(getItem(position).getImagePath(),100,100);
             	    icon.setImageBitmap(mBitmap);
        	      } else {
        	      // When the path is too short, a non-zero resource id wins over a stored bitmap.
        	      // With neither, the icon keeps its layout image.
        	      if (i.getIconRes() !=0) icon.setImageResource(i.getIconRes());
        	      else if (i.getBitmap() != null) icon.setImageBitmap(i.getBitmap());
        	      }
                } catch(Exception e) {icon.setImageResource(R.drawable.calendar2a);}
        	          } 
              }
         return v;
   }
}
