/*
 * Lists the sections of the group selected in ABCTradingWorldInfo inside ABCDocListActivity. Each
 * row shows its document count, and a "selected" entry comes last. Long press and the add button
 * open DocCommandActivity for editing or creating a SECTION, passing fields as extras and the
 * entity through DocCommandActivity.setDbItem. A tap stores the chosen id and asks the hosting
 * ABCDocListActivity to update its content in place. RefreshSectionList rebuilds the rows from the
 * database after onActivityCreated has found the title and icon views.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import privelio.db_listview.ABCDBList;
import privelio.db_listview.ABCItemList;
import privelio.db_listview.EntryAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class SectionListFragment extends  ListFragment {

    public SECTGROUP getSectionGroup() { 
    	return ABCTradingWorldInfo.getSelectedGroup();
    }
    
	/**
	 * Created with the fragment, so it is never null here; list positions index it directly.
	 */
	ABCItemList	theItems = new ABCItemList();
	/**
	 * Current query result; ClearMemory releases it before the next load replaces it.
	 */
	ABCDBList<SECTION>theSections = null;
	Item wrkItem;
	ImageView imgDocGroup;
	TextView theTitle1;
	
	/**
	 * The section fetched by the last long press, passed to the editor.
	 */
	SECTION dbItem;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.doclist, null);
        return v;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The activity is needed for every view lookup and listener set up below.
        if(getActivity() == null)   return;

        // Looked up in the activity's layout, so either view may be absent and is null-checked.
        theTitle1 = (TextView)getActivity().findViewById(R.id.textMenuTitle);
        if(theTitle1!=null) theTitle1.setText( getString(R.string.section_Title));
              
        imgDocGroup = (ImageView)getActivity().findViewById(R.id.imgDocGroup);   

        if(getListView()!=null){
        	// обработчик события - долгое нажатие
        	getListView().setLongClickable(true);
        	getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
			  
					long dbId;
					try{
						// The row's ATag is its id in text. A negative or unparsable tag returns
						// true, consuming the press without opening the editor.
						dbId = Long.parseLong(theItems.get(position).getATag());
						if(dbId < 0) return true;
					}catch(Exception e){
						return true;
					}
					
					dbItem = SECTION.select(dbId);
					
					Intent theIntent = new Intent( getActivity(), DocCommandActivity.class);
					theIntent.putExtra("OBJECT_CLASS",     "SECTION"); 
					theIntent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE); 

					theIntent.putExtra("Title",        getString(R.string.section_edit));  // Заголовок  
					theIntent.putExtra("Name",         dbItem.title);         			   // Название       
					theIntent.putExtra("Description",  dbItem.subtitle);     			   // Описание
					theIntent.putExtra("MasterId",     dbItem.groupId);          		   // Id Группы 
					// The static item must be set before starting the activity so that the editor
					// sees it.
					DocCommandActivity.setDbItem(dbItem); // передаем обрабатываемый элемент в параметрах
					
					startActivityForResult(theIntent, ABCActivityConfig.REQUEST_UPDATE_SECTION);
				    return true;
				}
        	});
        }
        
        ImageButton btnLeftMenu = (ImageButton) getActivity().findViewById(R.id.btnDocAdd);
        if (btnLeftMenu!= null )
        	btnLeftMenu.setOnClickListener(new View.OnClickListener() {
                // при нажатии
	             @Override
	             public void onClick(View v) {
	            	 
	            	// Creating a section needs the group id as MasterId, so without a selected
	            	// group only a toast appears.
	            	if(getSectionGroup() == null ){
	    				Toast toast = Toast.makeText(getActivity(), 
	    						getString(R.string.message_error_section_create),
	    	                    Toast.LENGTH_LONG); 
	    	            toast.setGravity(Gravity.CENTER, 0, 0); 
	    	            toast.show(); 
	            		
	            	}else{
	            		Intent theIntent = new Intent( getActivity(), DocCommandActivity.class);
	            		theIntent.putExtra("OBJECT_CLASS",     "SECTION"); 
	            		theIntent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_CREATE); 

	            		theIntent.putExtra("Title", getString(R.string.section_create));  // Заголовок  
	            		theIntent.putExtra("Name",  getString(R.string.set_name));        // Название       
	            		theIntent.putExtra("Description", "");     							// Описание
	            		theIntent.putExtra("MasterId", getSectionGroup().id);           // Id Группы 
	            		// Clears the previously handed-over section so the create request carries
	            		// no existing entity.
	            		DocCommandActivity.setDbItem(null);
	            		
	            		startActivityForResult(theIntent, ABCActivityConfig.REQUEST_CREATE_SECTION);	
	            	}
	             }
	        });	        
		RefreshSectionList();    
    }
    
    /**
     * Returns theSections.size(), or -1 if no group is selected or anything throws; 2 sections
     * give 3 rows and a result of 2, while 0 sections give an empty list and 0.
     */
    public int RefreshSectionList() {
        
    	int y = -1;
    	
    	try{
    	if(getSectionGroup()!=null){
    			
    		if(theTitle1!=null) theTitle1.setText( getSectionGroup().title);
 
    		if(imgDocGroup!=null && getSectionGroup().bmIcon!=null) 
    			imgDocGroup.setImageBitmap( getSectionGroup().bmIcon);
    	
    		if(theItems!=null)
    			theItems.clear();
    	
    		if(theSections!=null){
    			// Frees the old list before the new query result replaces the reference.
    			theSections.ClearMemory();
    		}
    		theSections = SECTION.selectAll(getSectionGroup().idKey);

    		for (int y1 = 0; y1 < theSections.size(); y1++) {
        
    			// Rows follow the section order. Null sections are skipped.
    			SECTION wrkSect = theSections.get(y1);
    			if(wrkSect==null)continue;
    			
    			theItems.add(wrkSect ); 
            	
    			// Appends the document count, e.g. docCounter 12 gives " (12)".
    			wrkSect.setSuffix( " ("+ String.valueOf(wrkSect.docCounter) +")");
    			wrkSect.setATag(String.valueOf(wrkSect.id));
    			
				// Photo arrays of 10 bytes or fewer are not decoded, leaving the row without a
				// bitmap.
				if(wrkSect.Photo!=null && wrkSect.Photo.length > 10)
					wrkSect.setBitmap( DBTable.convertByteArrayToBitmap(wrkSect.Photo));
    		}        	            

			// Only a non-empty group gets the trailing entry tagged ALL_SELECTED_DOC.
			if(theSections.size()>0){
				wrkItem = new EntryItem(getString(R.string.Selected), 
						getString(R.string.section_selected_ingroup), R.drawable.filestar_small );  
				wrkItem.setATag(String.valueOf(ABCActivityConfig.ALL_SELECTED_DOC));
				// Adding at size() places the entry after all section rows.
				theItems.add( theItems.size(), wrkItem);
			}

    		EntryAdapter adapter = new EntryAdapter(getActivity(), theItems);
    			   
    		setListAdapter(adapter);
    		// Includes skipped null sections, so the result can be larger than the number of
    		// section rows.
    		y = theSections.size();
    		
    	}
    	
    	}catch(Exception e){
    		y = -1;
    	}

    	return y;
    }	
    
    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {

    	wrkItem = theItems.get(position);
    	// The trailing entry yields ALL_SELECTED_DOC here instead of a section id.
    	long dbId = Long.parseLong(wrkItem.getATag());
    	
    	// Stores the id statically, then refreshes the host in place; in any other host the tap is
    	// ignored.
    	if(getActivity() instanceof ABCDocListActivity){
    		
    		ABCDocListActivity.setSelectedSection(dbId);
    		((ABCDocListActivity)getActivity()).updateContent(1);
    	}
    }  
}
